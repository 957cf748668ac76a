/*
 * Feeds a list view one row per program item in the given list, showing its name, on-air time and
 * an image. getView inflates the row layout only when no recycled view is passed, caches its three
 * child views in a ViewHolder kept as the view's tag, then fills them from the item at that
 * position. Picasso fetches the image off the main thread, resized to 100 by 100 pixels, and shows
 * the logo until it arrives.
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
import com.talletra.kohenoor.models.modelForProgramListIndrawer;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MyCustomAdapter extends BaseAdapter {

    String Url="http://mainstation.example/images/news/";
    private List<modelForProgramListIndrawer> mAllnewsArrayList;

    /**
     * Each adapter keeps the context it was created with and inflates its rows with it.
     */
    Context mContext;

    public MyCustomAdapter(List<modelForProgramListIndrawer> slideImages, Context mContext) {

        this.mAllnewsArrayList = slideImages;
        this.mContext = mContext;

    }

    @Override
    public int getCount() {
        return mAllnewsArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        // The modulo folds any position into range, e.g. position 7 in a 5-item list returns item
        // 2; on an empty list the modulo by zero throws ArithmeticException.
        position = position % mAllnewsArrayList.size();
        return mAllnewsArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {

        ViewHolder holder;

        // Without a recycled row, the child lookups run once here; with one, the holder in its tag
        // is reused and findViewById is skipped.
        if(convertView==null){

            holder=new ViewHolder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.rowviewfordrawer,null);
            holder.mTitleTv=(TextView)convertView.findViewById(R.id.newsTitletv);
            holder.mTimingTv=(TextView)convertView.findViewById(R.id.timingTv);
            holder.mImageView=(ImageView)convertView.findViewById(R.id.newsImageView);
            convertView.setTag(holder);
        }
        else
        {
            holder=(ViewHolder)convertView.getTag();
        }
        // Unlike getItem, this indexes the list with no modulo, so position must be below
        // getCount.
        final modelForProgramListIndrawer obj=mAllnewsArrayList.get(position);
        holder.setmTitleTv(obj.getName());
        holder.setmTimingTv(obj.getOnairTime());

        final  ImageView img= holder.mImageView;

        Picasso.with(mContext).load(obj.getImage()).resize(100,100).placeholder(R.drawable.logo).into(img);

        return convertView;
    }

    static class ViewHolder
    {
        TextView mTitleTv,mTimingTv;
        ImageView mImageView;

        public void setmTimingTv(String mTimingTv) {
            this.mTimingTv.setText(mTimingTv);
        }

        public void setmTitleTv(String mTitleTv) {
            this.mTitleTv.setText(mTitleTv);
        }

        public void setmImageView(ImageView mImageView) {
            this.mImageView = mImageView;
        }
    }


}
