// Stand-in for Google Play services' App Indexing (play-services-appindexing): the API to add to a
// client and the entry point to call.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.Api;

public final class AppIndex {
    public static final Api API = new Api("AppIndex.API");
    public static final AppIndexApi AppIndexApi = new AppIndexApi();
}
