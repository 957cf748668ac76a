// Stand-in for Google Play services (play-services-base), which is not served and only talks to
// the Play services app on a device: the result codes that the app reads.
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
}
