/*
 * Follows the programs path from the drawer, through a program's videos, to the video player,
 * using the backend's data. It also checks that both the program-list call and the video-list call
 * show "Network Error" once the backend is stopped.
 */
package com.talletra.kohenoor;

import android.widget.ListView;

import com.talletra.kohenoor.models.ModelforIndividualPrograms;
import com.talletra.kohenoor.models.modelForProgramListIndrawer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProgramsTest extends AppTest {

    @Test
    public void drawerProgramsListThePrograms_AProgramItsVideos_AVideoItsPlayer() throws Exception {
        LoadingActivity main = openMain();
        drawer(main, R.id.nav_camera);
        ProgramsActivity programs = follow(main, ProgramsActivity.class);
        assertEquals(2, programs.list.getAdapter().getCount());
        assertEquals("Sports Round-up", ((modelForProgramListIndrawer) programs.list.getAdapter().getItem(1)).getName());
        // Opening the list a second time shows the drawer item works again; the first screen is
        // kept to check that its rows use that activity as their context.
        drawer(main, R.id.nav_camera);
        follow(main, ProgramsActivity.class);
        assertSame(programs, programs.list.getAdapter().getView(0, null, programs.list).getContext());

        // Tapping program 0 fetches its videos; both must carry programId "1".
        programs.list.performItemClick(null, 0, 0);
        selectProgramList videos = follow(programs, selectProgramList.class);
        ListView list = videos.list;
        assertEquals(2, list.getAdapter().getCount());
        for (int i = 0; i < 2; i++) {
            assertEquals("1", ((ModelforIndividualPrograms) list.getAdapter().getItem(i)).getProgramId());
        }

        list.performItemClick(null, 1, 0);
        ProgramVideoPlayingActivity player = follow(videos, ProgramVideoPlayingActivity.class);
        // Video row 1's link is placed in the embed URL; the closing quote in the match shows
        // nothing follows the id.
        assertTrue(shadowOf(player.webView).getLastLoadData().data.contains("youtube.com/embed/newshour1214\""));
        player.onBackPressed();
        assertTrue(player.isFinishing() && shadowOf(player.webView).wasDestroyCalled());
    }

    @Test
    public void failedCallsShowNetworkError() throws Exception {
        LoadingActivity main = openMain();
        drawer(main, R.id.nav_camera);
        ProgramsActivity programs = follow(main, ProgramsActivity.class);
        // From here on every call fails, which ProgramsActivity reports with a toast.
        backend.stop(0);
        programs.list.performItemClick(null, 0, 0);
        waitForToast("Network Error");
        // Cleared so the next wait sees the drawer call's own toast, not the one just shown.
        ShadowToast.reset();
        // The drawer's programs item makes its own call, and it must fail the same way.
        drawer(main, R.id.nav_camera);
        waitForToast("Network Error");
    }
}
