/*
 * Shows a live TV player by loading a fixed HTML string into a WebView with JavaScript enabled.
 * The string is a single iframe pointing at the remote player page, with autoplay off. The WebView
 * is destroyed when the user leaves.
 */
package com.talletra.kohenoor;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

public class liveTvActivity extends AppCompatActivity {
    WebView webView;
    ImageView back;

    private static final String Movie_string="<iframe scrolling=\"no\" class=\"dstreamone_embed\" width=\"100%\" height=\"100%\"" +
            " src=\"http://video.example/tv/player.php?autoplay=0\" " +
            "frameborder=\"0\" allowfullscreen=\"true\" webkitallowfullscreen=\"true\" " +
            "mozallowfullscreen=\"true\">";


    @Override
    public void onBackPressed() {
        super.onBackPressed();

        webView.destroy();

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_tv);
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.destroy();
                finish();
                onBackPressed();
            }
        });
        // The WebView is looked up after the click listener is set, but no click can reach the
        // listener before onCreate returns, so the field is set by then.
        webView = (WebView) findViewById(R.id.video_playing_frame_live);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Unlike liveRadioActivity, which uses loadDataWithBaseURL, this page goes through
        // loadData with a null encoding, so it is passed as a data URL.
        webView.loadData(Movie_string, "text/html", null);

    }
}
