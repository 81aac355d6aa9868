/*
 * Drives the xu_goal screen the way a user reaches it, from MainActivity's drawer, against a local
 * Backend started before every test. open returns only once the xuer_loading view is gone, so each
 * assertion reads the level views after the count lookup has finished or failed. The tests cover
 * the level from a backend count, what happens when the backend is down, showLevel's thresholds
 * called directly, and the goal screen's own drawer entries.
 */
package com.cn.pelvivex.xu.ixumin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GoalTest {
    @Before
    public void startBackend() throws Exception {
        Backend.start();
    }

    // The goal screen as the main screen's drawer entry opens it.
    private static xu_goal open() throws Exception {
        MainActivity main = MainActivityTest.launch(null);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_goal, 0);
        // Robolectric records started activities without launching them, so the intent
        // MainActivity started is built into a new xu_goal here.
        final xu_goal goal = Robolectric.buildActivity(xu_goal.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TestHelpers.waitFor(() -> goal.findViewById(R.id.xuer_loading).getVisibility() == View.GONE);
        return goal;
    }

    // The texts as shown, with the unit string written as " s".
    private static String text(xu_goal goal, int id) {
        // Replacing the localized second string lets the assertions use one fixed unit, whatever
        // the resources hold.
        return ((TextView) goal.findViewById(id)).getText().toString().replace(" " + goal.getString(R.string.second), " s");
    }

    // The level of the stored name's count on the backend.
    @Test
    public void goalShowsLevelOfBackendCount() throws Exception {
        TestHelpers.report("goaler", 7500);
        TestHelpers.prefs().edit().putString("xuer_name", "goaler").commit();
        xu_goal goal = open();
        assertEquals("Regular", text(goal, R.id.caller));
        assertEquals("Level 3", text(goal, R.id.lvl));
        assertEquals("7500/10000 s", text(goal, R.id.viewsec));
        assertEquals(50, ((ProgressBar) goal.findViewById(R.id.lvlprog)).getProgress());
        assertEquals(View.VISIBLE, goal.findViewById(R.id.lvlpic).getVisibility());
        assertEquals(7500, TestHelpers.prefs().getInt("user_sec", -1));
    }

    @Test
    public void unreachableBackendShowsLevelForOneSecond() throws Exception {
        // A cached 7500 is stored first to show that a failed lookup does not fall back to the
        // cache: the screen shows a count of 1 and user_sec is overwritten with 1.
        TestHelpers.prefs().edit().putInt("user_sec", 7500).commit();
        // The backend is restarted in finally, so a failing assertion doesn't leave it down for
        // the tests that follow.
        Backend.stop();
        try {
            xu_goal goal = open();
            assertEquals("1/1000 s", text(goal, R.id.viewsec));
            assertEquals(goal.getString(R.string.neterr), ShadowToast.getTextOfLatestToast());
            assertEquals(1, TestHelpers.prefs().getInt("user_sec", -1));
        } finally {
            Backend.start();
        }
    }

    @Test
    public void showLevelThresholdsAndProgress() throws Exception {
        xu_goal goal = open();
        // Each row of four holds a count, the level text, the count/target text and the progress.
        // -1 stays at Level 0 with no progress, exactly 1000 is already Level 1 with progress 0,
        // and from 260817 up the target equals the count and the bar is full.
        Object[] cases = {-1, "Level 0", "-1/1000 s", 0, 1000, "Level 1", "1000/2000 s", 0,
                260817, "Level 8", "260817/260817 s", 100, 300000, "Level 8", "300000/300000 s", 100};
        for (int i = 0; i < cases.length; i += 4) {
            goal.showLevel((Integer) cases[i], false);
            assertEquals(cases[i + 1], text(goal, R.id.lvl));
            assertEquals(cases[i + 2], text(goal, R.id.viewsec));
            assertEquals(cases[i + 3], ((ProgressBar) goal.findViewById(R.id.lvlprog)).getProgress());
        }
    }

    // The goal screen's drawer entries, and share with the next target.
    @Test
    public void goalDrawerEntries() throws Exception {
        // 1500 reported seconds put the next goal at 2000, which the share text must state.
        TestHelpers.report("goal sharer", 1500);
        TestHelpers.prefs().edit().putString("xuer_name", "goal sharer").commit();
        xu_goal goal = open();
        NavigationView nav = (NavigationView) goal.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.nav_share, 0);
        // The share entry starts a chooser, and the text/plain intent it wraps is read from
        // EXTRA_INTENT.
        Intent share = shadowOf(goal).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals("My next goal: 2000 seconds.", share.getStringExtra(Intent.EXTRA_TEXT));
        nav.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        assertEquals(settings_activity.class.getName(), shadowOf(goal).getNextStartedActivity().getComponent().getClassName());
        nav.getMenu().performIdentifierAction(R.id.nav_ha3_3, 0);
        assertEquals(2, shadowOf(goal).getNextStartedActivity().getIntExtra("tab", -1));
        // Opening an ha3 tab from this screen also finishes it, while MainActivityTest checks that
        // MainActivity keeps running after the same entries. The home entry is therefore checked
        // on a finishing activity.
        assertTrue(goal.isFinishing());
        nav.getMenu().performIdentifierAction(R.id.nav_home, 0);
        assertEquals(MainActivity.class.getName(), shadowOf(goal).getNextStartedActivity().getComponent().getClassName());
    }
}
