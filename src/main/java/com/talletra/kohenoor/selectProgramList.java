/*
 * Shows the program list received under the "programList" extra through
 * MyCustomAdapterForPrograms. A tap opens ProgramVideoPlayingActivity with the tapped program
 * passed as the "programObj" extra.
 */
package com.talletra.kohenoor;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.talletra.kohenoor.adapters.MyCustomAdapterForPrograms;
import com.talletra.kohenoor.models.ModelforIndividualPrograms;

import java.util.ArrayList;

public class selectProgramList extends AppCompatActivity {
    MyCustomAdapterForPrograms adapter;
    ListView list;
    ArrayList<ModelforIndividualPrograms> model;
    ImageView imageToolBar;
    ImageView back;
    ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_program_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // One dialog is created per screen and reused for every click.
        pDialog=new ProgressDialog(this);
        list = (ListView) findViewById(R.id.listView8);
        imageToolBar = (ImageView) findViewById(R.id.imageView8);

        Intent intent = getIntent();

        Bundle bundle = intent.getExtras();

        // The extras Bundle must be present. The list goes to the adapter as it is, so the adapter
        // and the click handler share the same list and the same positions.
        model=(ArrayList<ModelforIndividualPrograms>) bundle.getSerializable("programList");
        adapter=new MyCustomAdapterForPrograms(model, this);
       setSupportActionBar(toolbar);

        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // startActivity returns without waiting for the next screen, so the dialog is
                // dismissed within the same click that showed it.
                pDialog.show();
                Intent i = new Intent(selectProgramList.this, ProgramVideoPlayingActivity.class)
                        .putExtra("programObj",model.get(position));
                startActivity(i);
                pDialog.dismiss();

            }
        });
        adapter.notifyDataSetChanged();

    }

}
