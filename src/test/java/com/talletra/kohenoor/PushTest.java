/*
 * Covers push setup and delivery. Whether LoadingActivity starts GCMRegistrationIntentService
 * depends on the Play Services package being installed. The registration service is run by hand
 * and its single broadcast is captured. GCMPushReceiverService is fed message extras to check the
 * notification it posts and the item that notification opens.
 */
package com.talletra.kohenoor;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.talletra.kohenoor.models.AllnewsModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends AppTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Collects every broadcast register hears, in arrival order; JUnit makes a new instance for
     * each test, so each test starts with an empty list.
     */
    private final List<Intent> broadcasts = new ArrayList<>();

    @Test
    public void withPlayServicesTheMainScreenRegistersAndGetsItsToken() throws Exception {
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        // Installing the package in the shadow package manager makes the main screen's Play
        // Services check see it as present.
        shadowOf(context.getPackageManager()).installPackage(playServices);
        LoadingActivity main = openMain();
        // The main screen starts the registration service itself; the test checks that intent and
        // then runs the service through register.
        Intent start = shadowOf(main).getNextStartedService();
        assertEquals(GCMRegistrationIntentService.class.getName(), start.getComponent().getClassName());
        assertEquals("RegistrationSuccess", register(start).getAction());
        // Any non-empty token counts as a success.
        assertTrue(broadcasts.get(0).getStringExtra("token").length() > 0);
    }

    @Test
    public void withoutPlayServicesTheMainScreenWarnsAndRegistrationFails() throws Exception {
        LoadingActivity main = openMain();
        // Without the package, the main screen toasts, posts one notification and starts no
        // service, and running the service by hand still ends in the error broadcast.
        assertEquals("Google Play Service is not install/enabled in this device!", ShadowToast.getTextOfLatestToast());
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).size());
        assertNull(shadowOf(main).getNextStartedService());
        assertEquals("RegistrationError", register(new Intent(context, GCMRegistrationIntentService.class)).getAction());
    }

    @Test
    public void eachPushMessagePostsANotificationThatOpensItsOwnItem() {
        AllnewsModel item = null;
        // Both messages are checked through notification 0, so the second message must take the
        // first one's place and carry its own item, not the earlier one.
        for (String[] push : new String[][]{{"7001", "Flood warning"}, {"7002", "Roads reopened"}}) {
            Intent message = new Intent(context, GCMPushReceiverService.class).putExtra("from", "sender").putExtra("id", push[0])
                    .putExtra("heading", push[1]).putExtra("detail", "Rivers are rising.").putExtra("category", "National");
            // startCommand hands the message intent to the service as if the system had started
            // it.
            Robolectric.buildService(GCMPushReceiverService.class, message).create().startCommand(0, 1);
            NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification notification = shadowOf(notifications).getAllNotifications().get(0);
            assertEquals(push[1], shadowOf(notification).getContentText());
            // The intent that the notification's PendingIntent would launch.
            Intent open = shadowOf(notification.contentIntent).getSavedIntent();
            assertEquals(DetailsShowingActivity.class.getName(), open.getComponent().getClassName());
            item = (AllnewsModel) open.getSerializableExtra("newsObj");
            assertEquals(push[0], item.getId());
            assertEquals(push[1], item.getHeading());
        }
        // Only the last item's detail and category are checked; both messages share them.
        assertEquals("Rivers are rising.", item.getDetail());
        assertEquals("National", item.getCategory());
    }

    /**
     * Runs the registration service; what it broadcasts to the actions that LoadingActivity hears.
     */
    private Intent register(Intent start) {
        // One receiver listens for both actions, so the size check below proves only one of them
        // was sent.
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent);
            }
        };
        for (String action : new String[]{"RegistrationSuccess", "RegistrationError"}) {
            LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter(action));
        }
        // onHandleIntent is called directly on this thread, so the token request finishes before
        // the next line.
        Robolectric.buildService(GCMRegistrationIntentService.class, start).create().get().onHandleIntent(start);
        // LocalBroadcastManager delivers through the main looper, so the looper is drained before
        // the broadcasts are counted.
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one broadcast, success or error, for each run.
        assertEquals(1, broadcasts.size());
        return broadcasts.get(0);
    }
}
