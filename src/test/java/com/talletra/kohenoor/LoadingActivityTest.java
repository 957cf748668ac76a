/*
 * Each test starts from a main screen loaded through the splash screen with the backend's data. It
 * then drives views, tabs, menu items and the drawer directly. It reads the results from those
 * views, from the adapters and from the intents the screen starts.
 */
package com.talletra.kohenoor;

import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.talletra.kohenoor.models.AllnewsModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoadingActivityTest extends AppTest {

    @Test
    public void pagesListTheirCategoryAndStayInStepWithTabsAndHeading() throws Exception {
        LoadingActivity main = openMain();
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
        TabHost tabs = (TabHost) main.findViewById(R.id.tabHost);
        TextView heading = (TextView) main.findViewById(R.id.heading);
        // The expected category name and first heading for each page, in tab order; the page
        // index, tab index and fragment class all follow this order.
        String[][] pages = {{"National", "Senate passes the new budget"}, {"International", "Climate talks end with a deal"},
                {"Entertainment", "Film festival opens in Lahore"}, {"Sports", "Cricket team wins the series"},
                {"Business", "Stock market closes higher"}, {"Feature", "A day in the old city"}};
        // Walks from the last tab back to the first, so every setCurrentTab is a real change,
        // including the final move back to tab 0, which starts out selected.
        for (int i = pages.length - 1; i >= 0; i--) {
            tabs.setCurrentTab(i);
            // Drained so any work the tab change posted has run before the pager and heading are
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, pager.getCurrentItem());
            assertEquals(pages[i][0], heading.getText().toString());
            // The fragment's class name doubles as the category name, which holds because each
            // page is its own NewsFragment subclass.
            assertEquals(pages[i][0], main.listFragment.get(i).getClass().getSimpleName());
            assertEquals(pages[i][1], heading(page(main, i), 0));
        }
        // The link also works in reverse: moving the pager selects the matching tab and updates
        // the heading.
        pager.setCurrentItem(3);
        assertEquals(3, tabs.getCurrentTab());
        assertEquals("Sports", heading.getText().toString());

        // Row 1 of the Sports page is expected to be item 402.
        page(main, 3).performItemClick(null, 1, 0);
        AllnewsModel tapped = (AllnewsModel) nextStarted(main).getSerializableExtra("newsObj");
        assertEquals("402", tapped.getId());
    }

    @Test
    public void backClosesTheDrawerFirstTheFabShowsItsSnackbarAndSettingsReturnsToSplash() throws Exception {
        LoadingActivity main = openMain();
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        // Opened without animation, but back closes it with animation, so the loop below advances
        // 60 frames of 16 ms, about one second, calling computeScroll each frame to move the
        // drawer.
        drawer.openDrawer(GravityCompat.START, false);
        main.onBackPressed();
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // Back with the drawer open only closes the drawer; the activity keeps running.
        assertFalse(main.isFinishing());

        main.findViewById(R.id.fab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> snackbar = new ArrayList<>();
        // The snackbar is found by its text anywhere under the decor view, and exactly one must
        // exist.
        main.getWindow().getDecorView().findViewsWithText(snackbar, "Replace with your own action", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, snackbar.size());

        shadowOf(main).clickMenuItem(R.id.action_settings);
        // Settings starts the splash screen and also finishes the main screen.
        assertEquals(SplashActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void searchOpensTheResultsOrSaysThatThereAreNone() throws Exception {
        LoadingActivity main = openMain();
        main.searchText.setText("budget");
        main.search.performClick();
        search results = follow(main, search.class);
        // Rows are inflated with the activity itself as their context, not the application.
        assertSame(main, page(main, 0).getAdapter().getView(0, null, page(main, 0)).getContext());
        ListView list = (ListView) results.findViewById(R.id.list);
        // Searching "budget" gives two results, item 101's heading first, and row 1 is item 501.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Senate passes the new budget", heading(list, 0));
        list.performItemClick(null, 1, 0);
        assertEquals("501", ((AllnewsModel) nextStarted(results).getSerializableExtra("newsObj")).getId());

        // Two failure cases give two different toasts: "No result" when the backend answers with
        // nothing, "No Result Found" once the call itself fails because the backend is stopped.
        main.searchText.setText("nothing like this");
        main.search.performClick();
        waitForToast("No result");
        backend.stop(0);
        main.search.performClick();
        waitForToast("No Result Found");
    }

    @Test
    public void liveTvAndRadioLoadTheirPlayersAndBackReleasesThem() throws Exception {
        LoadingActivity main = openMain();
        drawer(main, R.id.nav_gallery);
        liveTvActivity tv = follow(main, liveTvActivity.class);
        // The TV screen loads its player page with loadData, while the radio screen loads HTML
        // holding two player elements with a base URL.
        assertTrue(shadowOf(tv.webView).getLastLoadData().data.contains("/tv/player.php"));
        tv.onBackPressed();
        // Back must both finish the screen and destroy its WebView.
        assertTrue(tv.isFinishing() && shadowOf(tv.webView).wasDestroyCalled());

        drawer(main, R.id.nav_slideshow);
        liveRadioActivity radio = follow(main, liveRadioActivity.class);
        String players = shadowOf(radio.webView).getLastLoadDataWithBaseURL().data;
        assertTrue(players.contains("id=\"playerMzg\"") && players.contains("id=\"playerBur\""));
        radio.onBackPressed();
        assertTrue(radio.isFinishing() && shadowOf(radio.webView).wasDestroyCalled());
    }

    /**
     * Page n's root view is fragment n's ListView, since NewsFragment returns the list itself.
     */
    private static ListView page(LoadingActivity main, int index) {
        return (ListView) main.listFragment.get(index).getView();
    }

    private static String heading(ListView list, int position) {
        return ((AllnewsModel) list.getAdapter().getItem(position)).getHeading();
    }
}
