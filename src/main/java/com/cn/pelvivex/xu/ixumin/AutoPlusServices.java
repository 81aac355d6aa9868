/*
 * A started service that, for its whole lifetime, listens for the user-present broadcast through
 * an XuStatusReceiver. The receiver is built from two resource strings and the stored user name.
 * onCreate registers the receiver and shows a toast, and onDestroy unregisters it and shows
 * another. Binding is refused, and START_STICKY asks the system to restart the service if it is
 * killed.
 */
package com.cn.pelvivex.xu.ixumin;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

public class AutoPlusServices
        extends Service {
    IntentFilter intentFilter;
    XuStatusReceiver receiver;

    private void registerPresenceReceiver() {
        // Same preferences file and key that MainActivity reads for its user name; "anon" is used
        // when none is stored.
        String name = getSharedPreferences("com.cn.pelvivex.xu.ixumin_preferences", MODE_PRIVATE).getString("xuer_name", "anon");
        receiver = new XuStatusReceiver(getString(R.string.service_xu),
                getString(R.string.shortcut_no), name);
        this.intentFilter = new IntentFilter();
        addPresenceAction();
        // Called only from onCreate, which runs once per service instance, so repeated
        // startService calls do not add receivers; onDestroy unregisters it.
        registerReceiver(receiver, this.intentFilter);
        Toast.makeText(getBaseContext(), getString(R.string.auto_mode_open), Toast.LENGTH_SHORT).show();
    }

    private void addPresenceAction() {
        this.intentFilter.addAction(Intent.ACTION_USER_PRESENT);
    }

    public IBinder onBind(Intent intent) {
        // Returning null means clients can't bind; the service is only run through startService,
        // as MainActivity does.
        return null;
    }

    public void onCreate() {
        registerPresenceReceiver();
    }

    public void onDestroy() {
        // Pairs with the single registration made in onCreate, so the receiver is unregistered
        // exactly once.
        unregisterReceiver(receiver);
        Toast.makeText(this, R.string.notification_stop, Toast.LENGTH_SHORT).show();
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("LocalService", "Received start id " + startId + ": " + intent);
        // The intent is only logged; all the work is set up in onCreate, so later start requests
        // change nothing.
        return Service.START_STICKY;
    }
}
