/*
 * Plays one program video picked in selectProgramList. The video model comes from the intent and
 * its id is spliced into a full-size embed iframe. The back arrow and the system back key both end
 * up in onBackPressed, so both of them tear the WebView down.
 */
package com.talletra.kohenoor;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.talletra.kohenoor.models.ModelforIndividualPrograms;

/**
 * Plays the "programObj" video, whose videoLink is a YouTube id, in a WebView.
 */
public class ProgramVideoPlayingActivity extends AppCompatActivity {
    WebView webView;
    ImageView back;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Releases the player page; because the back arrow routes through here too, every exit
        // destroys the WebView, which ProgramsTest checks with wasDestroyCalled.
        webView.destroy();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_program_video_playing);
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ModelforIndividualPrograms program = (ModelforIndividualPrograms) getIntent().getSerializableExtra("programObj");
        webView = (WebView) findViewById(R.id.video_playing_frame);
        // The embedded player runs on JavaScript, so it is switched on before the page is loaded.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadData("<iframe width=\"100%\" height=\"100%\" src=\"http://www.youtube.com/embed/"
                + program.getVideoLink() + "\" frameborder=\"0\" allowfullscreen=\"true\"></iframe>", "text/html", null);
    }
}
