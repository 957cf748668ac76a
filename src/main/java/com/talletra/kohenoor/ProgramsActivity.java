/*
 * Shows the drawer's program list, handed over whole in the intent, through MyCustomAdapter.
 * Tapping a row makes an asynchronous Retrofit call for that program's videos. On success it
 * starts selectProgramList with the videos under "programList". A failed call only shows a toast
 * and leaves the screen as it was.
 */
package com.talletra.kohenoor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.talletra.kohenoor.adapters.MyCustomAdapter;
import com.talletra.kohenoor.endpoints.RetrofitCaller;
import com.talletra.kohenoor.models.ModelforIndividualPrograms;
import com.talletra.kohenoor.models.modelForProgramListIndrawer;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Lists the programs under the "data" extra; a tapped program's videos are fetched and opened in
 * selectProgramList.
 */
public class ProgramsActivity extends AppCompatActivity {
    MyCustomAdapter adapter;
    ListView list;
    /**
     * This is the same list the adapter shows, so ListView position n is always model.get(n), and
     * the click handler relies on that to find a program's id.
     */
    ArrayList<modelForProgramListIndrawer> model;
    ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_programs);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setSupportActionBar(toolbar);
        // The cast is unchecked, so the sender must put an ArrayList of
        // modelForProgramListIndrawer under "data"; the adapter and the click handler then share
        // that one list.
        model = (ArrayList<modelForProgramListIndrawer>) getIntent().getExtras().getSerializable("data");
        adapter = new MyCustomAdapter(model, this);
        list = (ListView) findViewById(R.id.list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A new RetrofitCaller is made for each tap. On Android, Retrofit delivers
                // Callback results on the main thread, which lets success start an activity and
                // failure show a toast directly. For example, tapping row 0 sends that program's
                // id, and ProgramsTest expects two videos back, both with programId "1".
                new RetrofitCaller().api.getProgramforId(model.get(position).getId(),
                        new Callback<ArrayList<ModelforIndividualPrograms>>() {
                            @Override
                            public void success(ArrayList<ModelforIndividualPrograms> programs, Response response) {
                                Intent i = new Intent(ProgramsActivity.this, selectProgramList.class);
                                Bundle data = new Bundle();
                                // Stored as a Serializable so the receiver can cast it back to an
                                // ArrayList of ModelforIndividualPrograms.
                                data.putSerializable("programList", programs);
                                i.putExtras(data);
                                startActivity(i);
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                // Nothing is retried; tapping the row again makes a fresh call.
                                Toast.makeText(ProgramsActivity.this, "Network Error", Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });
    }
}
