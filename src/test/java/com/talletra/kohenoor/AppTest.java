/*
 * Every test class extends this to get a backend server started fresh for each test, plus helpers
 * that drive the app through Robolectric. waitFor polls until asynchronous callbacks have landed.
 * nextStarted and follow turn a started-activity intent into a live activity. openMain walks from
 * SplashActivity to LoadingActivity. Tests may stop the backend partway through to force network
 * failures.
 */
package com.talletra.kohenoor;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.function.Supplier;

import backend.NewsBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the backend stand-in serving its data file, and following the activities
 * that the app starts as Android would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    HttpServer backend;

    @Before
    public void startBackend() throws IOException {
        // Port 0 lets the system pick a free port, which is read back on the next line.
        backend = NewsBackend.start(0, Paths.get("stubs/host/backend/news.json"));
        // Publishes the chosen port under the news.backend property before the test builds any
        // activity.
        System.setProperty("news.backend", "http://127.0.0.1:" + backend.getAddress().getPort());
    }

    @After
    public void stopBackend() {
        backend.stop(0);
    }

    /**
     * Runs the main looper, where the network callbacks arrive, until the value is there.
     */
    static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        T result = value.get();
        // Up to 200 rounds of 25 ms, about 5 s, as the failure message says; each round drains the
        // main looper so queued callbacks run before the value is read again.
        for (int i = 0; i < 200 && !there(result); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
            result = value.get();
        }
        assertTrue("waited 5 s", there(result));
        return result;
    }

    private static boolean there(Object value) {
        // Null and Boolean.FALSE both mean not there yet, so a Supplier can return either an
        // object to wait for or a boolean condition; any other value, even an empty string, ends
        // the wait.
        return value != null && !Boolean.FALSE.equals(value);
    }

    static void waitForToast(String text) throws InterruptedException {
        // Compares only the latest toast, so a matching toast left over from an earlier step
        // passes at once; ProgramsTest resets ShadowToast between checks for that reason.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The intent of the next activity that the app starts.
     */
    static Intent nextStarted(Activity from) throws InterruptedException {
        // getNextStartedActivity removes the intent it returns, so each started activity can be
        // taken only once.
        return waitFor(() -> shadowOf(from).getNextStartedActivity());
    }

    static <T extends Activity> T follow(Activity from, Class<T> expected) throws InterruptedException {
        Intent next = nextStarted(from);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // setup runs the lifecycle through resume and makes the activity visible, so its views and
        // any calls made in onCreate are in place on return.
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /**
     * The main screen, opened by the splash screen with the backend's six categories.
     */
    static LoadingActivity openMain() throws InterruptedException {
        return follow(Robolectric.buildActivity(SplashActivity.class).setup().get(), LoadingActivity.class);
    }

    /**
     * Fires the navigation item by id as if it were chosen, without opening the drawer.
     */
    static void drawer(LoadingActivity main, int item) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
    }
}
