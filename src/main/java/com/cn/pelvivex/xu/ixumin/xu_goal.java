/*
 * Shows the user's level on a screen with a progress bar and a navigation drawer. On creation it
 * first draws the level from the seconds cached under user_sec, with the loading view still shown.
 * It then fetches the seconds for the configured name with Volley and draws again with the result.
 * Each showLevel call maps seconds onto one of nine levels through levelThresholds, fills in the
 * text, picture and bar, and writes the seconds back to the cache. The drawer and the menu lead to
 * other screens, and the share item reuses nextLevelSec.
 */
package com.cn.pelvivex.xu.ixumin;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ShareCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

public class xu_goal extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Seconds needed for the next level, set by every showLevel call. The share item reads it, so
     * it holds the value from the last draw.
     */
    int nextLevelSec;
    /**
     * Ascending lower bounds of levels 1 to 8; level 0 is everything below the first entry.
     * showLevel indexes level - 1 to find the current band's lower bound, so the order and the
     * eight entries must stay in step with its branches.
     */
    int levelThresholds[] = new int[] {
            1000, 2000, 5000, 10000, 20000, 50000, 100000, 260817
    };
    /** The queue of this screen's fetches, stopped when the screen is destroyed. */
    RequestQueue conn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xu_goal);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        SharedPreferences settings = getSharedPreferences("com.cn.pelvivex.xu.ixumin_preferences", MODE_PRIVATE);
        // -1 is the default when nothing is cached yet. It falls into level 0 and gives a progress
        // of 0, since -100/1000 truncates to 0. Passing false for hasNet leaves the loading view
        // up until the fetch answers.
        showLevel(settings.getInt("user_sec", -1), false);
        fetchUserSeconds();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // conn is created by fetchUserSeconds during onCreate. Stopping the queue halts its
        // dispatchers, so no further queued requests are run.
        conn.stop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Settings opens without finishing this screen, so back returns here.
        if (id == R.id.action_settings) {
            startActivity(new Intent(xu_goal.this, settings_activity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Requests the stored seconds of the configured user and shows the matching level.
     */
    public void fetchUserSeconds() {
        SharedPreferences settings = getSharedPreferences("com.cn.pelvivex.xu.ixumin_preferences", MODE_PRIVATE);
        String name = settings.getString("xuer_name", "anon");
        // Each call builds a new queue and replaces the reference that onDestroy later stops.
        conn = Volley.newRequestQueue(this);
        // Uri.encode escapes the name so that spaces or symbols cannot break the query. The name
        // falls back to anon when none is stored.
        String url = "https://api.counter.example/getcnt/?usr=" + Uri.encode(name);
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // An empty body, a non-numeric body and a failed request all end the same way: the
                // level is drawn for 1 second and a network-error toast is shown. Because
                // showLevel caches its input, the cached value becomes 1.
                if (s.isEmpty()) {
                    showLevel(1, true);
                    Toast.makeText(getApplicationContext(), getString(R.string.neterr), Toast.LENGTH_SHORT).show();
                } else if (!s.equals("")) {
                    try {
                        // parseInt accepts only a plain decimal int. Surrounding whitespace, or a
                        // value beyond the int range, lands in the catch.
                        showLevel(Integer.parseInt(s), true);
                    } catch (Exception e) {
                        showLevel(1, true);
                        Toast.makeText(getApplicationContext(), getString(R.string.neterr), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                showLevel(1, true);
                Toast.makeText(getApplicationContext(), getString(R.string.neterr), Toast.LENGTH_SHORT).show();
            }
        });
        conn.add(request);
    }

    public void showLevel(int sec, boolean hasNet) {
        String caller;
        int level, midDiff = 0, maxDiff;
        int lvlPic;
        // Checks run from the highest threshold down, so the first match is the highest level
        // reached. For example, 7500 fails every check until 5000, which gives level 3 with 10000
        // as the next goal.
        if (sec >= levelThresholds[7]) {
            caller = getString(R.string.l8);
            // The top level has no next goal, so the goal equals the seconds themselves and the
            // text reads, for example, 300000/300000.
            nextLevelSec = sec;
            level = 8;
            lvlPic = R.drawable.l8;
        } else if (sec >= levelThresholds[6]) {
            caller = getString(R.string.l7);
            nextLevelSec = levelThresholds[7];
            level = 7;
            lvlPic = R.drawable.l7;
        } else if (sec >= levelThresholds[5]) {
            caller = getString(R.string.l6);
            nextLevelSec = levelThresholds[6];
            level = 6;
            lvlPic = R.drawable.l6;
        } else if (sec >= levelThresholds[4]) {
            caller = getString(R.string.l5);
            nextLevelSec = levelThresholds[5];
            level = 5;
            lvlPic = R.drawable.l5;
        } else if (sec >= levelThresholds[3]) {
            caller = getString(R.string.l4);
            nextLevelSec = levelThresholds[4];
            level = 4;
            lvlPic = R.drawable.l4;
        } else if (sec >= levelThresholds[2]) {
            caller = getString(R.string.l3);
            nextLevelSec = levelThresholds[3];
            level = 3;
            lvlPic = R.drawable.l3;
        } else if (sec >= levelThresholds[1]) {
            caller = getString(R.string.l2);
            nextLevelSec = levelThresholds[2];
            level = 2;
            lvlPic = R.drawable.l2;
        } else if(sec >= levelThresholds[0]) {
            caller = getString(R.string.l1);
            nextLevelSec = levelThresholds[1];
            level = 1;
            lvlPic = R.drawable.l1;
        } else {
            caller = getString(R.string.l0);
            nextLevelSec = levelThresholds[0];
            level = 0;
            lvlPic = R.drawable.l0;
        }
        TextView view = (TextView) findViewById(R.id.caller);
        view.setText(caller);
        view = (TextView) findViewById(R.id.lvl);
        view.setText(getString(R.string.lvl) + " " + Integer.toString(level));
        view = (TextView) findViewById(R.id.viewsec);
        view.setText(Integer.toString(sec) + "/" + Integer.toString(nextLevelSec) +" " + getString(R.string.second));
        ((ImageView) findViewById(R.id.lvlpic)).setImageResource(lvlPic);
        // Progress is measured within the current level band: 0 to 1000 for level 0, and otherwise
        // from the previous threshold to the next one. For 7500 at level 3 that is 2500 of 5000.
        midDiff = sec;
        maxDiff = nextLevelSec;
        if (level != 0) {
            midDiff = sec - levelThresholds[level - 1];
            maxDiff = nextLevelSec - levelThresholds[level - 1];
        }
        SharedPreferences settings = getSharedPreferences("com.cn.pelvivex.xu.ixumin_preferences", MODE_PRIVATE);
        SharedPreferences.Editor preferenceEditor = settings.edit();
        // Every drawn value is cached for the next onCreate, including the 1 that follows a failed
        // fetch.
        preferenceEditor.putInt("user_sec", sec);
        preferenceEditor.apply();
        ProgressBar prog = (ProgressBar) findViewById(R.id.lvlprog);
        // At exactly the top threshold there is no range left, so the bar is full.
        int progress = maxDiff != 0 ? midDiff * 100 / maxDiff : 100;
        // The animated setProgress overload exists only from API 24 (N).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            prog.setProgress(progress, true);
        } else {
            prog.setProgress(progress);
        }
        // Only a draw from the fetch path reveals the level views and hides the loading view. The
        // cached draw in onCreate leaves their visibility as the layout set it.
        if (hasNet) {
            findViewById(R.id.caller).setVisibility(View.VISIBLE);
            findViewById(R.id.lvl).setVisibility(View.VISIBLE);
            findViewById(R.id.viewsec).setVisibility(View.VISIBLE);
            findViewById(R.id.lvlpic).setVisibility(View.VISIBLE);
            findViewById(R.id.lvlprog).setVisibility(View.VISIBLE);
            findViewById(R.id.xuer_loading).setVisibility(View.GONE);
        }
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        Intent intent;
        // The three ha3 items open the same activity with a tab extra of 0, 1 or 2 and finish this
        // screen, so back does not return here.
        if (id == R.id.nav_ha3_1) {
            intent = new Intent(xu_goal.this, activity_ha3.class);
            intent.putExtra("tab", 0);
            startActivity(intent);
            finish();
        } else if (id == R.id.nav_ha3_2) {
            intent = new Intent(xu_goal.this, activity_ha3.class);
            intent.putExtra("tab", 1);
            startActivity(intent);
            finish();
        } else if (id == R.id.nav_ha3_3) {
            intent = new Intent(xu_goal.this, activity_ha3.class);
            intent.putExtra("tab", 2);
            startActivity(intent);
            finish();
        } else if (id == R.id.nav_settings) {
            // Settings opens on top without finishing this screen, unlike the other destinations.
            startActivity(new Intent(xu_goal.this, settings_activity.class));
        } else if (id == R.id.nav_share) {
            // Puts the current next-level goal into the %%data%% slot of the share text and lets
            // the user pick an app through the system chooser.
            String shareText = getString(R.string.share_self_desc).replace("%%data%%", Integer.toString(nextLevelSec));
            ShareCompat.IntentBuilder.from(this)
                    .setType("text/plain")
                    .setText(shareText)
                    .startChooser();
        } else if (id == R.id.nav_send) {
            startActivity(new Intent(xu_goal.this, ha_style.class));
            finish();
        } else if (id == R.id.nav_home) {
            startActivity(new Intent(xu_goal.this, MainActivity.class));
            finish();
        }
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The drawer closes for every item, and returning true marks the item as selected.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
