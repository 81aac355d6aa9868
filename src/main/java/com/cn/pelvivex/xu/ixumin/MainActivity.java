/*
 * Shows a total number of seconds kept by a web service and lets the user add one or two seconds
 * to it from a floating button. onCreate applies a stored language override, loads the total
 * through fetchTotal, and wires the button, drawer, menu and pull-to-refresh. When automode is on,
 * it also starts AutoPlusServices with a notification. The field totalSeconds is shared state:
 * fetchTotal replaces it with the server value and a successful reportSeconds adds to it. Both
 * render it through formatTime. The last fetched total is cached in preferences under tot_sec and
 * shown when the network or the reply fails.
 */
package com.cn.pelvivex.xu.ixumin;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ShareCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.NotificationCompat;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity
        extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Read from preferences in onCreate and sent as the "name" form field by reportSeconds.
     */
    String userName;
    /**
     * View that Snackbars attach to; button handlers set it to the button, and the error path
     * resets it to the content view.
     */
    View anchorView;
    int totalSeconds;

    /**
     * Hides the total, shows the spinner and posts the user name with the given seconds; every
     * outcome restores the total and hides the spinner again.
     */
    private void reportSeconds(final int seconds) {
        final TextView dataView = (TextView) findViewById(R.id.xu_data);
        dataView.setVisibility(View.GONE);

        final ProgressBar loading = (ProgressBar) findViewById(R.id.main_loading);
        loading.setVisibility(View.VISIBLE);

        // A new request queue is created for each report rather than reusing one.
        Volley.newRequestQueue(this).add(new StringRequest(Request.Method.POST, "https://service.example/xu_web.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONObject result;
                try {
                    result = new JSONObject(response);
                } catch (JSONException e) {
                    // A reply that is not JSON counts as a failure, as one without status does.
                    result = new JSONObject();
                }
                String info = "";
                // On success the total is advanced locally rather than refetched; for example, 59
                // plus a long-press 2 gives 61, shown as 01 minutes 01 seconds.
                if (result.optString("status").equals("success")) {
                    info = getString(R.string.xu_suc_info);
                    totalSeconds += seconds;
                    dataView.setText(formatTime(totalSeconds));
                } else {
                    // A failure whose type field is "Time" gets its own message; any other
                    // failure, including an empty or non-JSON reply, shows the generic server
                    // error.
                    if (result.optString("type").equals("Time")) {
                        info = getString(R.string.xu_too_brute);
                    } else {
                        info = getString(R.string.server_error);
                    }
                }
                dataView.setVisibility(View.VISIBLE);
                loading.setVisibility(View.GONE);
                Snackbar.make(anchorView, info, Snackbar.LENGTH_LONG).setAction("Action", null).show();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                anchorView = findViewById(R.id.content_main);
                loading.setVisibility(View.GONE);
                dataView.setVisibility(View.VISIBLE);
                Snackbar.make(anchorView, getString(R.string.server_error), Snackbar.LENGTH_LONG).setAction("Action", null).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Sent as the POST form body: name is the stored user name and sec is 1 or 2.
                Map<String, String> params = new HashMap<String, String>();
                params.put("name", userName);
                params.put("sec", Integer.toString(seconds));
                return params;
            }
        });
    }

    // Shrinks the text size step by step until the text fits the given width.
    private void fitTextSize(TextView textView, String text, float maxWidth) {
        // Shrinks only when the text is already too wide. Sizes are tried from 30 dip down to 1,
        // and the first size that fits is kept. If none fits, the text is left at 1 dip.
        if (textView.getPaint().measureText(text) > maxWidth) {
            for (int size = 30; ; size--) {
                if (size <= 0) {
                    break;
                }
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
                if (textView.getPaint().measureText(text) <= maxWidth) {
                    break;
                }
            }
        }
        // Requests a redraw so the new size shows even when no size was changed.
        textView.invalidate();
    }

    /**
     * Pads 0 to 9 with a leading zero, so 7 becomes "07" and 12 stays "12"; negative values are
     * returned as they are, e.g. "-5".
     */
    public static String twoDigits(int value) {
        return (value >= 0) && (value < 10) ? "0" + Integer.toString(value) : "" + value;
    }

    /**
     * Builds an inbox-style notification with five lines that reopens this activity when tapped.
     */
    private void showAutoModeNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        CharSequence text = getText(R.string.notification_start);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), 0);
        NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();
        style.setBigContentTitle(getText(R.string.notification_start_short))
                .addLine(getString(R.string.noti_1))
                .addLine(getString(R.string.noti_2))
                .addLine(getString(R.string.noti_3))
                .addLine(getString(R.string.noti_4))
                .addLine(getString(R.string.noti_5));
        Notification notification = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_add_circle_black)
                .setStyle(style)
                .setTicker(text)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setWhen(System.currentTimeMillis())
                .setContentTitle(getText(R.string.notification_start_short))
                .setContentText(text)
                .setContentIntent(pendingIntent)
                .build();
        // Assigning rather than OR-ing leaves auto-cancel as the only flag, so the notification is
        // dismissed when tapped.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        // The string resource id doubles as the notification id, so showing it again replaces the
        // earlier one instead of stacking.
        notificationManager.notify(R.string.notification_start, notification);
    }

    /**
     * Back first closes an open drawer and only leaves the activity when the drawer is already
     * shut.
     */
    public void onBackPressed() {
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            return;
        }
        super.onBackPressed();
    }

    protected void onCreate(Bundle savedInstanceState) {
        SharedPreferences sharedPreferences = getSharedPreferences("com.cn.pelvivex.xu.ixumin_preferences", MODE_PRIVATE);

        String lang = sharedPreferences.getString("lang", "def");
        // The locale must be changed before super.onCreate and setContentView so that the inflated
        // layout and strings use it. "cn" selects Simplified Chinese, and any other value but
        // "def" selects English.
        if (!lang.equals("def")) {
            Resources resources = getResources();
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            Configuration configuration = resources.getConfiguration();
            if (lang.equals("cn")) {
                configuration.setLocale(Locale.SIMPLIFIED_CHINESE);
            } else {
                configuration.setLocale(Locale.ENGLISH);
            }
            resources.updateConfiguration(configuration, displayMetrics);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must come after setContentView, because fetchTotal looks up the xu_data view that the
        // layout creates.
        fetchTotal();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        // A tap reports one second and a long press reports two, with the Snackbar anchored on the
        // button.
        fab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                anchorView = view;
                reportSeconds(1);
            }
        });
        fab.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                anchorView = view;
                reportSeconds(2);
                // Returning true consumes the long press, so a plain click isn't also fired and
                // two seconds are not followed by a third.
                return true;
            }
        });
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle =
                new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.setDrawerListener(toggle);
        toggle.syncState();
        ((NavigationView) findViewById(R.id.nav_view)).setNavigationItemSelectedListener(this);
        // With automode stored as true, every launch shows the notification and starts the
        // service; onCreate in the service runs only once per instance.
        if (sharedPreferences.getBoolean("automode", false)) {
            showAutoModeNotification();
            startService(new Intent(this, AutoPlusServices.class));
        }
        userName = sharedPreferences.getString("xuer_name", "anon");
        // First-run dialog: isfirst is set to 1 right after showing it, so it appears once however
        // it is dismissed.
        if (sharedPreferences.getInt("isfirst", 0) == 0) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setTitle(getString(R.string.first_title));
            dialogBuilder.setMessage(getString(R.string.first_context));
            // The button only closes the dialog.
            dialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                }
            });

            dialogBuilder.create().show();
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("isfirst", 1);
            editor.apply();
        }

        final SwipeRefreshLayout swipeRefresh =
                (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(getBaseContext(), R.color.colorPrimary));

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Waits 1.2 seconds, then sends a new fetch and stops the spinner at once; the
                // spinner does not wait for the reply.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        fetchTotal();
                        swipeRefresh.setRefreshing(false);
                    }
                }, 1200L);
            }
        });

        TextView xuData = (TextView) findViewById(R.id.xu_data);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        int windowWidth = dm.widthPixels;
        // Fits the current text into 90% of the screen width, e.g. 972 px on a 1080 px display.
        // The fetched total arrives later, so the text measured is whatever the layout holds at
        // this point.
        fitTextSize(xuData, xuData.getText().toString(), windowWidth * 0.9f);

        Intent intent = getIntent();
        boolean xu = intent.getBooleanExtra("xu", false);
        // A launch carrying ADD_ONE_SEC, or xu set to true, acts like a tap and reports one
        // second.
        if (intent.hasExtra("ADD_ONE_SEC") || xu) {
            fab.performClick();
        }

    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        // Settings is handled here and returns true; any other item goes to the superclass.
        if (item.getItemId() == R.id.action_settings) {
            startActivity(new Intent(this, settings_activity.class));
        } else {
            handled = super.onOptionsItemSelected(item);
        }


        return handled;
    }

    /**
     * GETs the total as a plain integer body. On success it updates totalSeconds, the display and
     * the tot_sec cache. On failure it shows the cached value and a network-error toast.
     */
    public void fetchTotal() {
        RequestQueue queue = Volley.newRequestQueue(this);

        final TextView totalView = (TextView) findViewById(R.id.xu_data);
        StringRequest textRequest =
                new StringRequest(Request.Method.GET, "https://api.service.example/tot.php", new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        SharedPreferences sharedPreferences = getSharedPreferences("com.cn.pelvivex.xu.ixumin_preferences", MODE_PRIVATE);
                        try {
                            // A body that is not a whole number throws here and falls back to the
                            // cached value.
                            totalSeconds = Integer.parseInt(response);
                            totalView.setText(formatTime(totalSeconds));
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putInt("tot_sec", totalSeconds);
                            editor.apply();
                        } catch (Exception ex) {
                            // The fallback only changes the display; totalSeconds keeps its
                            // previous value, which later successful reports add to.
                            int tot_sec = sharedPreferences.getInt("tot_sec", 0);
                            totalView.setText(formatTime(tot_sec));
                            Toast.makeText(getApplicationContext(), getString(R.string.neterr), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        int tot_sec = getSharedPreferences("com.cn.pelvivex.xu.ixumin_preferences", MODE_PRIVATE).getInt("tot_sec", 0);
                        totalView.setText(formatTime(tot_sec));
                        Toast.makeText(getApplicationContext(), getString(R.string.neterr), Toast.LENGTH_SHORT).show();
                    }
                });
        queue.add(textRequest);
    }

    /**
     * Zero or less gives "00:00" with no unit strings. Under an hour shows minutes and seconds,
     * under a day adds hours, and 24 hours or more prefixes an unpadded day count.
     */
    public String formatTime(int seconds) {
        String str = "";
        if (seconds <= 0) {
            str = "00:00";
        } else if (seconds / 60 < 60) {
            int secs = seconds % 60;
            // For example, 59 gives "00" minutes "59" seconds.
            str = twoDigits(seconds / 60) + getString(R.string.minute) + twoDigits(secs) + getString(R.string.second);
        } else {
            int hours = seconds / 60 / 60;
            if (hours >= 24) {
                int days = hours / 24;
                int hourOfDay = hours % 24;
                int minutes = seconds / 60 % 60;
                // For example, 90061 gives 25 hours, so 1 day, hourOfDay 1, minutes 1 and secs
                // 90061 − 86400 − 3600 − 60 = 1.
                int secs = seconds - days * 3600 * 24 - hourOfDay * 3600 - minutes * 60;
                str = days + getString(R.string.day) + twoDigits(hourOfDay) + getString(R.string.hour) + twoDigits(minutes) + getString(R.string.minute) + twoDigits(secs) + getString(R.string.second);
            } else {
                int minutes = seconds / 60 % 60;
                // For example, 3725 gives hours 1, minutes 2 and secs 3725 − 3600 − 120 = 5.
                int secs = seconds - hours * 3600 - minutes * 60;
                str = twoDigits(hours) + getString(R.string.hour) + twoDigits(minutes) + getString(R.string.minute) + twoDigits(secs) + getString(R.string.second);
            }
        }
        return str;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
        Intent intent;
        // The three ha3 entries open the same activity and differ only in the "tab" extra, 0, 1 or
        // 2.
        if (id == R.id.nav_ha3_1) {
            intent = new Intent(this, activity_ha3.class);
            intent.putExtra("tab", 0);
            startActivity(intent);
        } else if (id == R.id.nav_ha3_2) {
            intent = new Intent(this, activity_ha3.class);
            intent.putExtra("tab", 1);
            startActivity(intent);
        } else if (id == R.id.nav_ha3_3) {
            intent = new Intent(this, activity_ha3.class);
            intent.putExtra("tab", 2);
            startActivity(intent);
        } else if (id == R.id.nav_settings) {
            startActivity(new Intent(this, settings_activity.class));
        } else {
            if (id == R.id.nav_share) {
                // Shares the raw second count rather than the formatted time, placed where
                // %%data%% appears in the template.
                String str = getString(R.string.share_desc).replace("%%data%%", Integer.toString(totalSeconds));
                ShareCompat.IntentBuilder.from(this).setType("text/plain").setText(str).startChooser();
            } else if (id == R.id.nav_send) {
                startActivity(new Intent(this, ha_style.class));
            } else if (id == R.id.nav_goal) {
                startActivity(new Intent(this, xu_goal.class));
            }
        }


        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);

        // Every item, including unrecognised ones, is reported as handled, and the drawer is
        // closed first.
        return true;
    }
}
