/*
 * Lists bookmarked news items received as a HashMap under the "data" extra. The map's values are
 * copied into a list and shown through bookmarkAdapter, which also receives the map itself. An
 * empty map makes the textView4 message visible.
 */
package com.talletra.kohenoor;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talletra.kohenoor.adapters.bookmarkAdapter;
import com.talletra.kohenoor.models.AllnewsModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class bookmarks extends AppCompatActivity {
    Toolbar toolBar;
    ImageView back;
    ListView list;
    HashMap<String, AllnewsModel> model;
    ArrayList<AllnewsModel> sendModel;
    TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmarks);
        toolBar = (Toolbar) findViewById(R.id.toolbar);
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setSupportActionBar(toolBar);
        sendModel = new ArrayList<>();
        textView = (TextView) findViewById(R.id.textView4);
        // The extra must be present, since its size is read straight away.
        model = (HashMap) getIntent().getSerializableExtra("data");
        if (model.size() <= 0) {
            textView.setVisibility(View.VISIBLE);
        }

        // HashMap gives no fixed order, so the list order can differ from the order in which
        // bookmarks were added.
        Iterator<AllnewsModel> iterator = model.values().iterator();
        while (iterator.hasNext()) {
            AllnewsModel m = iterator.next();
            sendModel.add(m);
        }

        list = (ListView) findViewById(R.id.list);
        list.setAdapter(new bookmarkAdapter(bookmarks.this, bookmarks.this, sendModel, model));
    }
}
