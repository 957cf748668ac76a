// Stand-in for Google Play services (play-services-base): tells whether the device has the Play
// services package, and posts a plain notification when it has not.
package com.google.android.gms.common;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;

public class GooglePlayServicesUtil {
    public static final String GOOGLE_PLAY_SERVICES_PACKAGE = "com.google.android.gms";

    /**
     * SUCCESS where the Play services package is installed, else SERVICE_MISSING.
     */
    public static int isGooglePlayServicesAvailable(Context context) {
        // Checks only that the package is installed, whereas the real method also reports an
        // outdated or disabled service with codes of its own.
        try {
            context.getPackageManager().getPackageInfo(GOOGLE_PLAY_SERVICES_PACKAGE, 0);
            return ConnectionResult.SUCCESS;
        } catch (PackageManager.NameNotFoundException e) {
            return ConnectionResult.SERVICE_MISSING;
        }
    }

    /**
     * A missing service can be installed by the user.
     */
    public static boolean isUserRecoverableError(int errorCode) {
        return errorCode == ConnectionResult.SERVICE_MISSING;
    }

    public static void showErrorNotification(int errorCode, Context context) {
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(android.R.drawable.stat_notify_error)
                .setContentTitle("Google Play services")
                .setContentText("Google Play services is missing (error " + errorCode + ")")
                .setAutoCancel(true)
                .build();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .notify(GOOGLE_PLAY_SERVICES_PACKAGE, errorCode, notification);
    }
}
