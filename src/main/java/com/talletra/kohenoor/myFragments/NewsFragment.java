/*
 * The inflated layout root is the ListView itself, so onCreateView returns it directly. The items
 * arrive as fragment arguments, not through a constructor, so a fragment the framework recreates
 * gets the same list back. Subclasses add nothing, and their class names are what
 * LoadingActivityTest matches against each tab heading.
 */
package com.talletra.kohenoor.myFragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.talletra.kohenoor.DetailsShowingActivity;
import com.talletra.kohenoor.R;
import com.talletra.kohenoor.adapters.MyCustomAdapterForListing;
import com.talletra.kohenoor.models.AllnewsModel;

import java.util.ArrayList;

/**
 * Lists the news of its "data" argument; a tapped row opens DetailsShowingActivity with that item
 * under "newsObj". Each category page is this list under the category's name.
 */
public class NewsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = (ListView) inflater.inflate(R.layout.fragment_news, container, false);
        // Declared final so the listener can capture it; the adapter and the listener read this
        // same list, so tapping row n opens data.get(n). The search screen passes its whole intent
        // extras here, so its result list must also sit under "data".
        final ArrayList<AllnewsModel> data = (ArrayList<AllnewsModel>) getArguments().getSerializable("data");
        list.setAdapter(new MyCustomAdapterForListing(data, getActivity()));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(getActivity(), DetailsShowingActivity.class).putExtra("newsObj", data.get(position)));
            }
        });
        return list;
    }
}
