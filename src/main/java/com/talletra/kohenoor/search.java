/*
 * Reuses NewsFragment for search results by passing this activity's intent extras, as they are, as
 * the fragment's arguments. Whatever the sender put in the intent is exactly what the fragment
 * reads.
 */
package com.talletra.kohenoor;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import com.talletra.kohenoor.myFragments.NewsFragment;

/**
 * Search results: lists the news under the "data" extra the way a category page does.
 */
public class search extends AppCompatActivity {
    Toolbar toolBar;
    ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        toolBar = (Toolbar) findViewById(R.id.toolbar);
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setSupportActionBar(toolBar);
        NewsFragment results = new NewsFragment();
        results.setArguments(getIntent().getExtras());
        // replace, not add, so if onCreate runs again the container holds one results fragment and
        // not two stacked copies.
        getSupportFragmentManager().beginTransaction().replace(R.id.results, results).commit();
    }
}
