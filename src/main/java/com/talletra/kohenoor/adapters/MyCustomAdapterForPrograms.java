/*
 * Feeds a list view one row per item of a program list, showing its name, its program id and a
 * video thumbnail. Rows are recycled through a ViewHolder kept as the view's tag, so child lookups
 * run only for newly inflated rows. Each thumbnail address is built by placing the item's video
 * link between two fixed parts. Picasso loads it at 100 by 100 pixels and shows the logo until it
 * arrives.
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
import com.talletra.kohenoor.models.ModelforIndividualPrograms;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MyCustomAdapterForPrograms extends BaseAdapter {

    /**
     * Url and lastPartOfUrl are the fixed ends of the thumbnail address; getView puts the video
     * link between them.
     */
    String Url = "http://img.youtube.com/vi/";
    String lastPartOfUrl = "/0.jpg";
    private List<ModelforIndividualPrograms> mAllnewsArrayList;

    Context mContext;

    public MyCustomAdapterForPrograms(List<ModelforIndividualPrograms> slideImages, Context mContext) {

        this.mAllnewsArrayList = slideImages;
        this.mContext = mContext;

    }

    @Override
    public int getCount() {
        return mAllnewsArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        // Modulo keeps the index in range, e.g. 5 in a 3-item list returns item 2; an empty list
        // throws ArithmeticException.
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

        if (convertView == null) {

            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.row_view_for_program_list, null);
            holder.mTitlePrgramTv = (TextView) convertView.findViewById(R.id.title_program_tv);
            holder.mIdProgramTv = (TextView) convertView.findViewById(R.id.id_program_tv);
            holder.mImageView = (ImageView) convertView.findViewById(R.id.youtube_img_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ModelforIndividualPrograms obj = mAllnewsArrayList.get(position);
        holder.setmTitlePrgramTv(obj.getName());
        holder.setmIdProgramTv(obj.getProgramId());

        final ImageView img = holder.mImageView;

        // YouTube thumbnail for the program's video
        String lastUrl = Url + obj.getVideoLink() + lastPartOfUrl;

        // A video link of abc123 yields a path ending in /vi/abc123/0.jpg; a null link becomes the
        // text null inside the address.
        Picasso.with(mContext).load(lastUrl).resize(100,100).placeholder(R.drawable.logo).into(img);

        return convertView;
    }

    static class ViewHolder {
        TextView mTitlePrgramTv, mIdProgramTv;
        ImageView mImageView;

        public void setmIdProgramTv(String mTimingTv) {
            this.mIdProgramTv.setText(mTimingTv);
        }

        public void setmTitlePrgramTv(String mTitleTv) {
            this.mTitlePrgramTv.setText(mTitleTv);
        }

        public void setmImageView(ImageView mImageView) {
            this.mImageView = mImageView;
        }
    }


}
