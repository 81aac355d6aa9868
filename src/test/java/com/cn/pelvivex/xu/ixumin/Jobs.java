package com.cn.pelvivex.xu.ixumin;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.Callable;

/** Helpers for the job tests: the app's preferences, the main looper and the stand-in backend. */
final class Jobs {
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.cn.pelvivex.xu.ixumin_preferences", Context.MODE_PRIVATE);
    }

    /** The intent a launcher sends: the manifest's MAIN/LAUNCHER activity. */
    static Intent launcher() {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.cn.pelvivex.xu.ixumin");
    }

    /** Runs the main looper until the condition holds, for ten seconds at the most. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not met in time");
    }

    /** Whether a shown view below root has exactly this text. */
    static boolean shows(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** GET on the backend, or POST of the form when one is given. */
    static String call(String url, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (form != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes("UTF-8"));
            }
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            for (int b; (b = in.read()) != -1; ) {
                body.write(b);
            }
        }
        return body.toString("UTF-8");
    }

    static int count(String name) throws Exception {
        return Integer.parseInt(call("https://api.counter.example/getcnt/?usr=" + URLEncoder.encode(name, "UTF-8"), null));
    }

    static int total() throws Exception {
        return Integer.parseInt(call("https://api.service.example/tot.php", null));
    }

    static String report(String name, int sec) throws Exception {
        return call("https://service.example/xu_web.php", "name=" + URLEncoder.encode(name, "UTF-8") + "&sec=" + sec);
    }
}
