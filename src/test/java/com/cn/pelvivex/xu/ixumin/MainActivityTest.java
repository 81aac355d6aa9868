/*
 * Exercises MainActivity end to end under Robolectric, against a local Backend started before
 * every test. Each test goes through launch, which starts whatever activity the launcher intent
 * names and waits for xu_data to hold text. Helpers wait for snackbars by their text under
 * content_main and read the shown total. The tests cover fetching and caching the total, reporting
 * seconds by the floating button and by launch extras, pull to refresh, the first-launch notice,
 * the language setting, the drawer, sharing and formatTime; GoalTest and ServicesTest reuse launch
 * to get a running main screen.
 */
package com.cn.pelvivex.xu.ixumin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import backend.Backend;

import java.lang.reflect.Method;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void startBackend() throws Exception {
        Backend.start();
    }

    // Starts the app from the launcher's intent, with the given extras.
    static MainActivity launch(Intent extras) throws Exception {
        // Extras are merged into the launcher intent, so the shortcut tests use the same entry
        // point as a plain start.
        Intent intent = TestHelpers.launcher();
        if (extras != null) {
            intent.putExtras(extras);
        }
        // The class is taken from the launcher intent, so the test follows whatever activity is
        // declared as launcher; the cast fails if that activity is not MainActivity.
        final MainActivity activity = (MainActivity) Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        final TextView data = (TextView) activity.findViewById(R.id.xu_data);
        // Returning only once xu_data holds text means the first total fetch has ended, from the
        // backend or from the cache, before a test acts.
        TestHelpers.waitFor(() -> data.getText().length() > 0);
        return activity;
    }

    private static void waitForSnackbar(final Activity activity, int text) throws Exception {
        // Snackbars are matched by message text, so two snackbars with the same message can't be
        // told apart.
        TestHelpers.waitFor(() -> TestHelpers.shows(activity.findViewById(R.id.content_main), activity.getString(text)));
    }

    private static String shown(Activity activity) {
        return ((TextView) activity.findViewById(R.id.xu_data)).getText().toString();
    }

    // The launcher start shows the backend's total through formatTime and caches it.
    @Test
    public void launchShowsTotal() throws Exception {
        TestHelpers.report("launcher", 3725);
        MainActivity activity = launch(null);
        int total = TestHelpers.total();
        // The expected text is built from TestHelpers.total() rather than from 3725, so it holds
        // whatever else the backend has counted.
        assertEquals(activity.formatTime(total), shown(activity));
        assertEquals(total, TestHelpers.prefs().getInt("tot_sec", -1));
    }

    @Test
    public void unreachableBackendShowsCachedTotal() throws Exception {
        // 3725 seconds is 3600 + 120 + 5, so with the backend down the screen must show the cached
        // value as 1 h, 2 min and 5 s and toast neterr.
        TestHelpers.prefs().edit().putInt("tot_sec", 3725).commit();
        Backend.stop();
        try {
            MainActivity activity = launch(null);
            assertEquals("01 h 02 min 05 s", shown(activity));
            assertEquals(activity.getString(R.string.neterr), ShadowToast.getTextOfLatestToast());
        } finally {
            Backend.start();
        }
    }

    // A long press reports two seconds; a report within the same second is refused.
    @Test
    public void fabReportsSeconds() throws Exception {
        TestHelpers.prefs().edit().putString("xuer_name", "presser").commit();
        MainActivity activity = launch(null);
        // totalSeconds is read after launch, so the expected text adds exactly the 2 reported
        // seconds to whatever total was shown.
        int before = activity.totalSeconds;
        activity.findViewById(R.id.fab).performLongClick();
        waitForSnackbar(activity, R.string.xu_suc_info);
        assertEquals(2, TestHelpers.count("presser"));
        assertEquals(activity.formatTime(before + 2), shown(activity));
        // A tap right after the long press falls within the same second, so the backend refuses
        // it, xu_too_brute is shown and the count stays at 2.
        activity.findViewById(R.id.fab).performClick();
        waitForSnackbar(activity, R.string.xu_too_brute);
        assertEquals(2, TestHelpers.count("presser"));
    }

    @Test
    public void failedReportsShowServerError() throws Exception {
        // An empty name is refused with a failure other than Time.
        TestHelpers.prefs().edit().putString("xuer_name", "").commit();
        MainActivity activity = launch(null);
        activity.findViewById(R.id.fab).performClick();
        waitForSnackbar(activity, R.string.server_error);
        // With the backend up, the snackbar is anchored to the fab. The next step shows that a
        // network failure anchors it to content_main instead.
        assertSame(activity.findViewById(R.id.fab), activity.anchorView);
        Backend.stop();
        try {
            activity.findViewById(R.id.fab).performClick();
            // anchorView is compared by identity, so this waits until the error path has switched
            // it to content_main.
            TestHelpers.waitFor(() -> activity.anchorView == activity.findViewById(R.id.content_main));
            waitForSnackbar(activity, R.string.server_error);
        } finally {
            Backend.start();
        }
    }

    // The shortcut's extra, or xu=true, reports one second as a tap does.
    @Test
    public void launchWithAddOneSecReportsOneSecond() throws Exception {
        TestHelpers.prefs().edit().putString("xuer_name", "shortcut").commit();
        // Each launch builds a new MainActivity from the launcher intent plus one extra, and the
        // name stored just before it is the one credited.
        MainActivity activity = launch(new Intent().putExtra("ADD_ONE_SEC", "1"));
        waitForSnackbar(activity, R.string.xu_suc_info);
        assertEquals(1, TestHelpers.count("shortcut"));
        TestHelpers.prefs().edit().putString("xuer_name", "xu").commit();
        launch(new Intent().putExtra("xu", true));
        // The second launch is checked on the backend: its snackbar queues behind the first launch's.
        TestHelpers.waitFor(() -> TestHelpers.count("xu") == 1);
    }

    // A pull on swipe_container fetches the total again after 1.2 s.
    @Test
    public void pullToRefreshFetchesTotalAgain() throws Exception {
        final MainActivity activity = launch(null);
        TestHelpers.report("refresher", 90061);
        final String expected = activity.formatTime(TestHelpers.total());
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) activity.findViewById(R.id.swipe_container);
        long now = SystemClock.uptimeMillis();
        // Each step is an action and a y position at x 100: down at 10, moves to 40 and 600, and
        // up at 600. That is a 590 px drag, which the test relies on being past the layout's
        // trigger distance.
        for (int[] step : new int[][] {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 40},
                {MotionEvent.ACTION_MOVE, 600}, {MotionEvent.ACTION_UP, 600}}) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, step[0], 100, step[1], 0));
        }
        // isRefreshing only shows that the gesture was taken; the refresh listener has not run yet
        // at this point.
        assertTrue(swipe.isRefreshing());
        // The layout calls its listener from View.onAnimationEnd, which only a drawn frame calls, and
        // Robolectric draws none: the test makes that call for the spinner.
        Method onAnimationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        onAnimationEnd.setAccessible(true);
        // The spinner child is found by its class's simple name because that class is not public.
        for (int i = 0; i < swipe.getChildCount(); i++) {
            if (swipe.getChildAt(i).getClass().getSimpleName().equals("CircleImageView")) {
                onAnimationEnd.invoke(swipe.getChildAt(i));
            }
        }
        // Advancing the main looper clock lets the delayed refetch run, and waitFor then covers
        // the network reply.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        TestHelpers.waitFor(() -> expected.equals(shown(activity)));
    }

    // The first launch shows the notice once and stores isfirst.
    @Test
    public void firstLaunchShowsNoticeOnce() throws Exception {
        MainActivity activity = launch(null);
        // After the second launch the latest dialog must still be this same object, which shows
        // that no new notice was created.
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertTrue(TestHelpers.shows(notice.getWindow().getDecorView(), activity.getString(R.string.first_title)));
        assertTrue(TestHelpers.shows(notice.getWindow().getDecorView(), activity.getString(R.string.first_context)));
        assertEquals(1, TestHelpers.prefs().getInt("isfirst", 0));
        launch(null);
        assertSame(notice, ShadowDialog.getLatestDialog());
    }

    // The lang value def keeps the system language, en picks English and cn Simplified Chinese.
    @Test
    @Config(qualifiers = "zh-rCN")
    public void langSettingPicksTexts() throws Exception {
        // Each pair is a lang value and the expected title of the home entry. Under a Chinese
        // device locale, def and cn give the same title while en switches to English.
        String[] expected = {"def", "首页", "en", "Home", "cn", "首页"};
        for (int i = 0; i < expected.length; i += 2) {
            TestHelpers.prefs().edit().putString("lang", expected[i]).commit();
            // A fresh launch is made for each value, so the stored lang is applied as the activity
            // starts.
            NavigationView nav = (NavigationView) launch(null).findViewById(R.id.nav_view);
            assertEquals(expected[i + 1], nav.getMenu().findItem(R.id.nav_home).getTitle().toString());
        }
    }

    // Each drawer entry opens its screen; Back closes an open drawer first.
    @Test
    public void drawerOpensDestinations() throws Exception {
        MainActivity activity = launch(null);
        NavigationView nav = (NavigationView) activity.findViewById(R.id.nav_view);
        // Each pair is a drawer entry and the activity it should start. The order matters because
        // the checks below pick cases by the index i.
        Object[] expected = {R.id.nav_ha3_1, activity_ha3.class, R.id.nav_ha3_2, activity_ha3.class,
                R.id.nav_ha3_3, activity_ha3.class, R.id.nav_settings, settings_activity.class,
                R.id.nav_send, ha_style.class, R.id.nav_goal, xu_goal.class};
        for (int i = 0; i < expected.length; i += 2) {
            nav.getMenu().performIdentifierAction((Integer) expected[i], 0);
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(((Class<?>) expected[i + 1]).getName(), next.getComponent().getClassName());
            // Indexes below 6 are the three ha3 entries, whose tab i/2 (0, 1 or 2) must show the
            // matching ha3_texts entry. i == 8 is nav_send and its ha_style screen.
            if (i < 6) {
                Activity ha3 = Robolectric.buildActivity(activity_ha3.class, next).setup().get();
                String tabText = ha3.getResources().getStringArray(R.array.ha3_texts)[i / 2];
                assertTrue(TestHelpers.shows(ha3.getWindow().getDecorView(), tabText));
            } else if (i == 8) {
                Activity style = Robolectric.buildActivity(ha_style.class, next).setup().get();
                assertTrue(TestHelpers.shows(style.getWindow().getDecorView(), style.getString(R.string.ha_style_text)));
            }
        }
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        // The drawer is opened without animation, so Back sees an open drawer at once.
        drawer.openDrawer(Gravity.START, false);
        activity.onBackPressed();
        // Robolectric draws no frames: computeScroll stands in for the frame that ends the slide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertFalse(activity.isFinishing());
        // With the drawer closed, the second Back falls through to finishing the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    // Share puts the raw total into share_desc.
    @Test
    public void shareSendsRawTotal() throws Exception {
        TestHelpers.report("sharer", 90);
        MainActivity activity = launch(null);
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_share, 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        // share_desc holds the placeholder %%data%%, and the raw second count replaces it, not
        // formatTime's text.
        assertEquals(activity.getString(R.string.share_desc).replace("%%data%%", Integer.toString(TestHelpers.total())),
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void formatTimeAndTwoDigits() throws Exception {
        MainActivity activity = launch(null);
        // Zero gives the short form 00:00 and a value under a minute still shows minutes. Hours
        // appear from 3600 and days from 86400, so 90061 is 86400 + 3600 + 60 + 1.
        assertEquals("00:00", activity.formatTime(0));
        assertEquals("00 min 59 s", activity.formatTime(59));
        assertEquals("01 h 02 min 05 s", activity.formatTime(3725));
        assertEquals("1 d 01 h 01 min 01 s", activity.formatTime(90061));
        assertEquals("07", MainActivity.twoDigits(7));
        // twoDigits pads a single digit with a zero, while a negative number comes back as it is,
        // without padding.
        assertEquals("-3", MainActivity.twoDigits(-3));
    }
}
