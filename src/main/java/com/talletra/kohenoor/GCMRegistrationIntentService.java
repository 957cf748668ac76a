/*
 * Gets a push token off the main thread, since IntentService calls onHandleIntent on its own
 * worker thread, and reports the outcome as a local broadcast, which LoadingActivity listens for.
 */
package com.talletra.kohenoor;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;

import java.io.IOException;

/**
 * Gets this install's push token for the app's sender id and broadcasts "RegistrationSuccess" with
 * it under "token", or "RegistrationError" when that fails.
 */
public class GCMRegistrationIntentService extends IntentService {

    public GCMRegistrationIntentService() {
        super("GCMRegistrationIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Intent result;
        try {
            // getToken may block on the network, so it runs here and never on the main thread; an
            // IOException becomes the error broadcast instead of escaping the service.
            String token = InstanceID.getInstance(getApplicationContext())
                    .getToken(getString(R.string.gcm_defaultSenderId), GoogleCloudMessaging.INSTANCE_ID_SCOPE);
            result = new Intent("RegistrationSuccess").putExtra("token", token);
        } catch (IOException e) {
            // Only IOException is caught, and the error intent carries no extra, so receivers
            // learn that registration failed but not why.
            result = new Intent("RegistrationError");
        }
        // Both paths reach this line, so exactly one broadcast goes out for each handled intent;
        // PushTest counts on that.
        LocalBroadcastManager.getInstance(this).sendBroadcast(result);
    }
}
