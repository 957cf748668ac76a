/*
 * Runs SplashActivity under Robolectric in three cases: online, with no network, and with the
 * server held in the inherited backend field stopped. Online, the activity must start the App
 * Indexing view action and run the ripple animation. It must then open LoadingActivity with six
 * category lists as serializable extras under int, nat, spo, ent, bus and fea, save each list
 * serialized under the same key in the OfflineData preferences, and finish without leaving work
 * queued. Offline, or when requests fail, it must fall back to the stored lists once, with an
 * empty list for any key that has nothing stored.
 */
package com.talletra.kohenoor;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.skyfishjy.library.RippleBackground;
import com.talletra.kohenoor.models.AllnewsModel;
import com.talletra.kohenoor.utils.ObjectSerializer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashActivityTest extends AppTest {

    @Test
    public void onlineFetchesTheSixCategoriesStoresThemAndOpensTheMainScreen() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Action view = Action.newAction(Action.TYPE_VIEW, "Splash Page", Uri.parse("http://host/path"),
                Uri.parse("android-app://com.talletra.kohenoor/http/host/path"));
        assertTrue(AppIndex.AppIndexApi.isStarted(view));
        // Advances one second of simulated time on the main looper, so posts delayed by up to one
        // second run before the animation is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(((RippleBackground) splash.get().findViewById(R.id.content)).isRippleAnimationRunning());

        Intent main = nextStarted(splash.get());
        assertEquals(LoadingActivity.class.getName(), main.getComponent().getClassName());
        // Each pair is an extra and preference key, followed by the heading expected as the first
        // item of that category.
        String[][] firstHeadings = {{"int", "Climate talks end with a deal"}, {"nat", "Senate passes the new budget"},
                {"spo", "Cricket team wins the series"}, {"ent", "Film festival opens in Lahore"},
                {"bus", "Stock market closes higher"}, {"fea", "A day in the old city"}};
        for (String[] category : firstHeadings) {
            assertEquals(category[1], first(main.getSerializableExtra(category[0])));
            // The offline store holds the ObjectSerializer string, so deserializing it must give
            // back the same first item that was passed in the intent.
            String stored = splash.get().getSharedPreferences("OfflineData", Context.MODE_PRIVATE).getString(category[0], null);
            assertEquals(category[1], first(ObjectSerializer.deserialize(stored)));
        }
        assertTrue(splash.get().isFinishing());
        // Once the activity is destroyed, the indexing action must have been ended, and no message
        // still queued on the main looper may name SplashActivity in its description, so no
        // delayed callback is left to reach the dead activity.
        splash.pause().stop().destroy();
        assertFalse(AppIndex.AppIndexApi.isStarted(view));
        StringBuilder queued = new StringBuilder();
        Looper.getMainLooper().dump(queued::append, "");
        assertFalse(queued.toString().contains(SplashActivity.class.getName()));
    }

    @Test
    public void offlineReadsTheStoredCopyAndEmptyListsWhereNoneIsStored() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A null active network is the no-network case that the activity must detect.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Only spo is stored, so the other five keys check the empty-list fallback.
        storeSportsItem();

        Intent main = nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals("no network offline data available", ShadowToast.getTextOfLatestToast());
        assertEquals("Stored sports item", first(main.getSerializableExtra("spo")));
        for (String key : new String[]{"int", "nat", "ent", "bus", "fea"}) {
            assertTrue(((List<?>) main.getSerializableExtra(key)).isEmpty());
        }
    }

    @Test
    public void failedRequestsMoveOnOnceWithTheStoredCopy() throws Exception {
        storeSportsItem();
        // Stopping the server at once makes every request fail while the network still counts as
        // up.
        backend.stop(0);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("Stored sports item", first(nextStarted(splash).getSerializableExtra("spo")));
        // Gives the remaining failing requests real time to report and then runs what they posted;
        // if a later failure started the next screen again, this assertion would fail.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /**
     * Writes to the same preference file and key that SplashActivity reads; commit writes
     * synchronously, so the item is in place before the activity is built.
     */
    private static void storeSportsItem() throws IOException {
        AllnewsModel item = new AllnewsModel();
        item.setHeading("Stored sports item");
        ArrayList<AllnewsModel> sports = new ArrayList<>();
        sports.add(item);
        RuntimeEnvironment.getApplication().getSharedPreferences("OfflineData", Context.MODE_PRIVATE).edit()
                .putString("spo", ObjectSerializer.serialize(sports)).commit();
    }

    /**
     * Unchecked cast to a list of AllnewsModel; an empty list throws IndexOutOfBoundsException, so
     * use this only where a first item is expected.
     */
    private static String first(Object news) {
        return ((List<AllnewsModel>) news).get(0).getHeading();
    }
}
