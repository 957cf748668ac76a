/*
 * Plays two radio streams by loading a fixed HTML page with two audio elements into a WebView with
 * JavaScript enabled. loadRadio finds the view, applies the settings and then loads the page, in
 * that order, because the later steps use the webView field the first one sets. Leaving through
 * the back image or the system back destroys the WebView.
 */
package com.talletra.kohenoor;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

public class liveRadioActivity extends AppCompatActivity {

    WebView webView;
    WebView secondWebView;
    ImageView back;

    /**
     * Two audio players, each pointing at an ogg stream. The page is rendered inside the WebView
     * via loadDataWithBaseURL.
     */
    private static final String audio_muz_string="<center><h5 style=\"color:#4a5bb9;\">Burewala FM</h5></center><br/>" +
            "<audio class=\"players\" id=\"playerMzg\" controls> " +
            "<source src=\"http://203.0.113.10:8359/stream\" type=\"audio/ogg\"> " +
            "Your browser does not support the audio element. " +
            "</audio><br/>" +
            "<center><h5 style=\"color:#4a5bb9;\">Muzaffargrah FM</h5></center><br/>"+
            "<audio class=\"players\" id=\"playerBur\"  controls>"+
            "<source src=\"http://203.0.113.11:3058/stream\" type=\"audio/ogg\">"+
            "Your browser does not support the audio element."+
                    "</audio>";

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

        webView.destroy();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_live_radio);

        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.destroy();
                onBackPressed();
            }
        });

        loadRadio();


    }


    public void setRadioSettings() {

        // Must run after loadRadioViews, since it reads the webView field that method sets;
        // calling it first would dereference a null field.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);


    }

    public void loadRadioViews() {

        // Only one WebView, audio_muza_fm, is looked up; both players sit on its single page.
        webView = (WebView) findViewById(R.id.audio_muza_fm);

    }

    public void loadRadioStream() {

        // Loaded as it is, not as a data URL, so the '#' of the colours does not end the page.
        webView.loadDataWithBaseURL(null, audio_muz_string, "text/html", null, null);

    }

    public void loadRadio() {

        // loadRadio runs from onCreate after setContentView, so the lookup finds the view in the
        // inflated layout.
        loadRadioViews();
        setRadioSettings();
        loadRadioStream();
    }
}
