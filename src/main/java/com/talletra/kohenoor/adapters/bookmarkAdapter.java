/*
 * Shows bookmarked news items, one row each with an image, a heading and a delete button. Tapping
 * the heading opens DetailsShowingActivity with the item as the "newsObj" extra. Tapping delete
 * removes the item's id from the bookmark map and stores the whole map, serialized by
 * ObjectSerializer, under "bookmark" in the private "bookmarks" preferences. It then finishes the
 * host activity and starts bookmarks with the map as the "data" extra. Delete changes only the
 * map; the model list given to the adapter is left as it was.
 */
package com.talletra.kohenoor.adapters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talletra.kohenoor.DetailsShowingActivity;
import com.talletra.kohenoor.R;
import com.talletra.kohenoor.bookmarks;
import com.talletra.kohenoor.models.AllnewsModel;
import com.talletra.kohenoor.utils.ObjectSerializer;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class bookmarkAdapter extends BaseAdapter{

    private ArrayList<AllnewsModel> model;
    private Context context;
    private HashMap<String, AllnewsModel> bookData;
    ProgressDialog pDialog;
    Activity activity;


    public bookmarkAdapter(Activity activity,Context context, ArrayList<AllnewsModel> models, HashMap<String, AllnewsModel> obj ){
        this.model = models;
        this.activity = activity;
        this.context = context;
        this.bookData = obj;
        // One dialog is created per adapter and shared by every row's click handlers.
        pDialog = new ProgressDialog(context);
    }

    @Override
    public int getCount() {
        return model.size();
    }

    @Override
    public Object getItem(int position) {
        position = position % model.size();
        return model.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

            // A fresh row is inflated on every call and convertView is ignored, so each row gets
            // its own listeners bound to its own item m.
            View view = LayoutInflater.from(context).inflate(R.layout.bookmark_row,null);
            final AllnewsModel m = model.get(position);
            ImageView img = (ImageView)view.findViewById(R.id.imageView3);
            ImageView deleteImage = (ImageView)view.findViewById(R.id.imageButton);
            TextView heading = (TextView)view.findViewById(R.id.Text2);

            Picasso.with(context).load(m.getImage()).resize(100,100).placeholder(R.drawable.logo).into(img);
            heading.setText(m.getHeading());

         heading.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 pDialog.show();
                 Intent i = new Intent(context, DetailsShowingActivity.class).putExtra("newsObj", m);
                 pDialog.dismiss();
                 context.startActivity(i);

             }
         });
            deleteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    pDialog.show();
                    // Removing an id that is not a key leaves the map unchanged, and the save and
                    // restart still follow.
                    bookData.remove(m.getId());
                    final SharedPreferences book = context.getSharedPreferences("bookmarks", Context.MODE_PRIVATE);
                    try {
                        book.edit().putString("bookmark", ObjectSerializer.serialize(bookData)).commit();
                    } catch (IOException e) {
                        // If serialization throws, only the stack trace is printed; the stored
                        // string stays as before while the screen restarts with the already
                        // changed map.
                        e.printStackTrace();
                    }
                    // Restart the bookmarks screen with the updated data
                    activity.finish();
                    Intent i = new Intent(context, bookmarks.class).putExtra("data", bookData);
                    pDialog.dismiss();
                    context.startActivity(i);

                }
            });
            return view;

    }
}
