/*
 * Feeds a list view one row per news item in the given list, showing its heading, creation time
 * and an image. Rows are recycled through a ViewHolder stored as the view's tag, so the three
 * child lookups happen only when a new row is inflated. Picasso loads the image at its original
 * size and shows a separate placeholder drawable until it arrives.
 */
package com.talletra.kohenoor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talletra.kohenoor.R;
import com.talletra.kohenoor.models.AllnewsModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MyCustomAdapterForListing extends BaseAdapter {

    String Url="http://mainstation.example/images/news/";
    private List<AllnewsModel> mAllnewsArrayList;

    /**
     * Each adapter keeps its own context.
     */
    Context mContext;

    public MyCustomAdapterForListing(List<AllnewsModel> slideImages, Context mContext) {

        this.mAllnewsArrayList = slideImages;
        this.mContext = mContext;

    }

    @Override
    public int getCount() {
        return mAllnewsArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        // Wraps the position with modulo, so 12 in a 10-item list gives item 2; an empty list
        // makes the modulo throw ArithmeticException.
        position = position % mAllnewsArrayList.size();
        return mAllnewsArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {

        ViewHolder holder;

        if(convertView==null){

            holder=new ViewHolder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.rowview_for_categories_of_news,null);
            holder.mHeadingTv=(TextView)convertView.findViewById(R.id.news_heading_tv);
            holder.mCreatedTimingTv=(TextView)convertView.findViewById(R.id.created_time_tv);
            holder.mImageView=(ImageView)convertView.findViewById(R.id.news_heading_img_view);
            convertView.setTag(holder);
        }
        else
        {
            holder=(ViewHolder)convertView.getTag();
        }
        final AllnewsModel obj=mAllnewsArrayList.get(position);
        holder.setmHeadingTv(obj.getHeading());
        holder.setmCreatedTimingTv(obj.getCreated());

        final  ImageView img= holder.mImageView;



        // Picasso ties the request to this ImageView, so when the row is recycled the new load
        // replaces the one still pending for the old item.
        Picasso.with(mContext).load(obj.getImage()).placeholder(R.drawable.holdersd).into(img);

        return convertView;
    }

    static class ViewHolder
    {
        TextView mHeadingTv,mCreatedTimingTv;
        ImageView mImageView;

        public void setmCreatedTimingTv(String mTimingTv) {
            this.mCreatedTimingTv.setText(mTimingTv);
        }

        public void setmHeadingTv(String mTitleTv) {
            this.mHeadingTv.setText(mTitleTv);
        }

        public void setmImageView(ImageView mImageView) {
            this.mImageView = mImageView;
        }
    }


}
