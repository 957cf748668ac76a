// Stand-in for the Android host, which is not here: starts the news backend stand-in with its data
// file, points the app at it (news.backend), launches the app's launcher activity under
// Robolectric, follows each activity that it starts as Android would, and prints the screen that
// shows: its activity and the text on it that a user sees.
// Run: mvn -q test -Dtest=Launcher [-Dnews.data=FILE]
package launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.NewsBackend;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Paths;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        HttpServer backend = NewsBackend.start(0, Paths.get(System.getProperty("news.data", "stubs/host/backend/news.json")));
        System.setProperty("news.backend", "http://127.0.0.1:" + backend.getAddress().getPort());
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            ActivityController<? extends Activity> shown = launch(intent);
            // An activity that starts no other for three seconds is the one that stays.
            long quiet = System.currentTimeMillis() + 3000;
            while (System.currentTimeMillis() < quiet) {
                // Android runs the main looper by itself; here each pass advances 50 ms of
                // simulated time, with a real 50 ms sleep so that other threads can post their
                // results.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(50);
                Intent next = shadowOf(shown.get()).getNextStartedActivity();
                if (next != null) {
                    // Android keeps a back stack and returns to an earlier screen on Back; here an
                    // unfinished activity is only stopped and never shown again.
                    shown.pause().stop();
                    if (shown.get().isFinishing()) {
                        shown.destroy();
                    }
                    shown = launch(next);
                    quiet = System.currentTimeMillis() + 3000;
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            System.out.println("Screen: " + shown.get().getClass().getSimpleName());
            print(shown.get().getWindow().getDecorView());
        } finally {
            backend.stop(0);
        }
    }

    private static ActivityController<? extends Activity> launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(activity, intent).setup();
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
