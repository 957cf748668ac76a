/*
 * Drives the details and bookmarks screens end to end against the first news page. It checks the
 * stored state directly in the "bookmarks" SharedPreferences file, where the "bookmark" entry is a
 * serialized map keyed by news id. Each delete restarts the bookmarks screen, so the tests follow
 * a new instance after every delete.
 */
package com.talletra.kohenoor;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talletra.kohenoor.models.AllnewsModel;
import com.talletra.kohenoor.utils.ObjectSerializer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DetailsAndBookmarksTest extends AppTest {

    @Test
    public void detailsShowTheItemBookmarkItOnceAndShareItsLink() throws Exception {
        LoadingActivity main = openMain();
        // Row 0 of the National page is item 101, whose heading and category are checked next.
        DetailsShowingActivity details = openDetails(main, 0);
        assertEquals("Senate passes the new budget", text(details, R.id.details_news_heading_tv));
        assertEquals("National", text(details, R.id.category_text_view));
        details.findViewById(R.id.star).performClick();
        assertEquals(Collections.singleton("101"), storedBookmarks(details).keySet());
        // The first star stored one entry; the second finds the key already present and only
        // toasts, so the map still holds just "101".
        details.findViewById(R.id.star).performClick();
        assertEquals("already exist", ShadowToast.getTextOfLatestToast());

        // The fab starts a send intent whose text is a link built from the item's id.
        details.findViewById(R.id.fab).performClick();
        Intent share = nextStarted(details);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("http://news.example/single-news/101", share.getStringExtra(Intent.EXTRA_TEXT));

        // A fresh details activity built from the same intent must read the stored bookmark and
        // show the filled star, which proves the state outlives the first instance.
        DetailsShowingActivity again = Robolectric.buildActivity(DetailsShowingActivity.class, details.getIntent()).setup().get();
        ImageView star = (ImageView) again.findViewById(R.id.star);
        assertEquals(android.R.drawable.star_big_on, shadowOf(star.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void bookmarksListOpenAndDeleteTheStoredItems() throws Exception {
        LoadingActivity main = openMain();
        // With nothing stored yet, the drawer's bookmark item only toasts.
        drawer(main, R.id.star);
        assertEquals("No bookmarks available", ShadowToast.getTextOfLatestToast());
        openDetails(main, 0).findViewById(R.id.star).performClick();
        openDetails(main, 1).findViewById(R.id.star).performClick();

        drawer(main, R.id.star);
        // Now two items are stored, so the same drawer item opens the bookmarks screen.
        bookmarks screen = follow(main, bookmarks.class);
        assertEquals(2, screen.list.getAdapter().getCount());
        // getView builds a standalone row with the adapter's listeners attached, so its buttons
        // can be clicked without laying out the ListView.
        View row = screen.list.getAdapter().getView(0, null, screen.list);
        AllnewsModel first = (AllnewsModel) screen.list.getAdapter().getItem(0);
        // Text2 opens the details of that row's item, the same id as adapter row 0.
        row.findViewById(R.id.Text2).performClick();
        assertEquals(first.getId(), ((AllnewsModel) nextStarted(screen).getSerializableExtra("newsObj")).getId());

        // Deleting finishes this screen, drops the item from storage and starts the screen again,
        // which is why the test follows a new bookmarks instance.
        row.findViewById(R.id.imageButton).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(1, storedBookmarks(screen).size());
        bookmarks reopened = follow(screen, bookmarks.class);
        ListView list = reopened.list;
        list.getAdapter().getView(0, null, list).findViewById(R.id.imageButton).performClick();
        reopened = follow(reopened, bookmarks.class);
        // After the last delete, textView becomes visible and the stored map is empty but still
        // present, since a missing entry would deserialize to null and isEmpty would throw.
        assertEquals(View.VISIBLE, reopened.textView.getVisibility());
        assertTrue(storedBookmarks(reopened).isEmpty());
    }

    private static DetailsShowingActivity openDetails(LoadingActivity main, int row) throws InterruptedException {
        ((ListView) main.listFragment.get(0).getView()).performItemClick(null, row, 0);
        return follow(main, DetailsShowingActivity.class);
    }

    private static Map<?, ?> storedBookmarks(Context context) throws Exception {
        // Null when nothing has been stored; deserialize passes that through as null.
        String stored = context.getSharedPreferences("bookmarks", Context.MODE_PRIVATE).getString("bookmark", null);
        return (Map<?, ?>) ObjectSerializer.deserialize(stored);
    }

    private static String text(DetailsShowingActivity details, int id) {
        return ((TextView) details.findViewById(id)).getText().toString();
    }
}
