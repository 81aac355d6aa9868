/*
 * Covers the app's two services. In automatic mode, launching MainActivity with automode on posts
 * a notification and starts AutoPlusServices, whose receiver reports one second per
 * ACTION_USER_PRESENT. The push messaging service must post nothing. The unlock steps depend on
 * each other: the started intent is built into a service so its receiver is registered, and the
 * second broadcast relies on the first having just been counted.
 */
package com.cn.pelvivex.xu.ixumin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    // With automode on, launch notifies and starts the service; each unlock reports one second.
    @Test
    public void autoModeReportsEachUnlock() throws Exception {
        Backend.start();
        TestHelpers.prefs().edit().putBoolean("automode", true).putString("xuer_name", "unlocker").commit();
        MainActivityTest.launch(null);
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted under the id R.string.notification_start and must carry five
        // lines of text.
        Notification notice = shadowOf(notifications).getNotification(R.string.notification_start);
        assertEquals(5, notice.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES).length);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(AutoPlusServices.class.getName(), started.getComponent().getClassName());

        // Robolectric records started services without running them, so the test builds one from
        // the captured intent. create and startCommand must leave a receiver for unlock
        // registered, as the next assertion checks.
        Robolectric.buildService(AutoPlusServices.class, started).create().startCommand(0, 1);
        final Intent unlock = new Intent(Intent.ACTION_USER_PRESENT);
        assertTrue(shadowOf(app).hasReceiverForIntent(unlock));
        app.sendBroadcast(unlock);
        // service_xu is the toast after a counted unlock, and shortcut_no is the toast after a
        // refused one.
        TestHelpers.waitFor(() -> app.getString(R.string.service_xu).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, TestHelpers.count("unlocker"));
        // A second unlock within the same second is refused.
        app.sendBroadcast(unlock);
        TestHelpers.waitFor(() -> app.getString(R.string.shortcut_no).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, TestHelpers.count("unlocker"));
    }

    // A push message reaches the service and is ignored.
    @Test
    public void pushMessageIsIgnored() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // Passing an intent with a sender, a message id and one data entry to handleIntent stands
        // in for a delivered push message.
        service.handleIntent(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("from", "sender").putExtra("google.message_id", "1").putExtra("text", "hello"));
        NotificationManager notifications = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(notifications).size());
    }
}
