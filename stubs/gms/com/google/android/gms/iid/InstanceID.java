// Stand-in for Google Play services' Instance ID (play-services-iid): this install's token, made
// once and kept in the app's preferences. Without the Play services package it fails as the real
// one does when the service is not available.
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.io.IOException;
import java.util.UUID;

public class InstanceID {
    private final Context context;

    private InstanceID(Context context) {
        this.context = context;
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID(context);
    }

    public String getToken(String authorizedEntity, String scope) throws IOException {
        if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(context) != ConnectionResult.SUCCESS) {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
        SharedPreferences store = context.getSharedPreferences("com.google.android.gms.iid", Context.MODE_PRIVATE);
        String key = authorizedEntity + "|" + scope;
        // Makes a random token locally, whereas the real getToken requests one from Google's
        // servers.
        if (!store.contains(key)) {
            store.edit().putString(key, UUID.randomUUID().toString()).commit();
        }
        return store.getString(key, null);
    }
}
