/*
 * Shows one news item passed in the intent extra "newsObj" and lets the user bookmark or share it.
 * Bookmarks live in the "bookmarks" preferences file as one string under the key "bookmark". That
 * string is a serialized HashMap from news id to item, which is deserialized, changed and written
 * back whole on each add. onCreate first binds the views. Only when an item arrived does it set
 * the star from the saved map, install the bookmark click handler and fill the text and image. The
 * back and share buttons are wired either way.
 */
package com.talletra.kohenoor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talletra.kohenoor.models.AllnewsModel;
import com.talletra.kohenoor.utils.ObjectSerializer;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.HashMap;

/**
 * The fields hold the bound views and the shown item; obj is set only when the intent carries an
 * item, and the bookmark and share click handlers read it later.
 */
public class DetailsShowingActivity extends AppCompatActivity{
    TextView createdTv,categoryTv ,headingTv,detailTv;
    ImageView newsImage;
    private String title;
    Toolbar toolBar;
    ImageView imageToolBar,bookmark,back;
   AllnewsModel obj;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_showing);

        toolBar=(Toolbar)findViewById(R.id.toolbar);
        back=(ImageView)findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        imageToolBar=(ImageView)findViewById(R.id.imageView8);
        bookmark=(ImageView)findViewById(R.id.star);
        setSupportActionBar(toolBar);
        createdTv=(TextView)findViewById(R.id.created_text_view_detailscreen) ;
         categoryTv= (TextView)findViewById(R.id.category_text_view) ;
         headingTv = (TextView)findViewById(R.id.details_news_heading_tv) ;
         detailTv = (TextView)findViewById(R.id.news_detail_text_view) ;
         newsImage= (ImageView)findViewById(R.id.detail_screen_image_view) ;
        Intent intent = getIntent();

        // Without an item none of the content or bookmark handling runs, and the views keep what
        // the layout gives them.
        if (intent.getSerializableExtra("newsObj")!=null){
            obj=(AllnewsModel)intent.getSerializableExtra("newsObj");
            // show the filled star if this news is already bookmarked
            if (getSharedPreferences("bookmarks",MODE_PRIVATE).contains("bookmark")){
                String serializedBookmarks =  getSharedPreferences("bookmarks",MODE_PRIVATE).getString("bookmark",null);
                HashMap<String,AllnewsModel> savedBookmarks=null ;
                try {
                     // A stored string that fails to deserialize leaves savedBookmarks null, which
                     // the check below treats as not bookmarked.
                     savedBookmarks =(HashMap<String, AllnewsModel>) ObjectSerializer.deserialize(serializedBookmarks);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                // The lookup is by id, so any item with the same id counts as already saved.
                if (savedBookmarks != null && savedBookmarks.get(obj.getId())!=null){
                    bookmark.setImageResource(android.R.drawable.star_big_on);
                }
            }

            bookmark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // For the very first bookmark a fresh one-entry map is written; commit
                        // writes synchronously before the handler returns.
                        if (!getSharedPreferences("bookmarks",MODE_PRIVATE).contains("bookmark")){
                            HashMap<String ,AllnewsModel> model=new HashMap<>();
                            model.put(obj.getId(),obj);
                            bookmark.setImageResource(android.R.drawable.star_big_on);
                            getSharedPreferences("bookmarks",MODE_PRIVATE).edit().putString("bookmark",
                            ObjectSerializer.serialize(model)).commit();
                        }else {
                            String serializedBookmarks = getSharedPreferences("bookmarks",MODE_PRIVATE).getString("bookmark",null);
                            // A deserialize failure, or a null map hitting get, lands in the catch
                            // blocks below, so nothing is written and the star keeps its state.
                            HashMap<String ,AllnewsModel> savedBookmarks =(HashMap<String, AllnewsModel>) ObjectSerializer.deserialize(serializedBookmarks);
                            // A duplicate id is not stored twice; the user only gets a toast.
                            if (savedBookmarks.get(obj.getId())!=null){
                                Toast.makeText(DetailsShowingActivity.this, "already exist", Toast.LENGTH_SHORT).show();
                            }else{
                                // The whole map, new entry included, replaces the stored string,
                                // so each add rewrites every saved item.
                                savedBookmarks.put(obj.getId(),obj);
                                editor=getSharedPreferences("bookmarks",MODE_PRIVATE).
                                        edit().putString("bookmark", ObjectSerializer.serialize(savedBookmarks));
                                editor.commit();
                                bookmark.setImageResource(android.R.drawable.star_big_on);
                            }

                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            createdTv.setText(obj.getCreated().toString());
            categoryTv.setText(obj.getCategory().toString());
            headingTv.setText(obj.getHeading().toString());
            detailTv.setText(obj.getDetail().toString());
            // The image loads asynchronously, and the placeholder is shown until the picture
            // arrives.
            Picasso.with(getApplicationContext()).
                    load(obj.getImage()).
                    placeholder(R.drawable.holdersd).into(newsImage);
        }
        FloatingActionButton share=(FloatingActionButton)findViewById(R.id.fab);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The shared text is a fixed link base followed by the item's id, sent as plain
                // text through the system's ACTION_SEND handling.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "http://news.example/single-news/"+obj.getId());
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });
    }

}
