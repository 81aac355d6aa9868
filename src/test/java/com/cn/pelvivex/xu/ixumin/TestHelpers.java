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
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Helpers for the tests: the app's preferences, the main looper and the stand-in backend. */
public final class TestHelpers {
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
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not met in time");
    }

    /** The texts of the shown text views below root. */
    static List<String> texts(View root) {
        List<String> texts = new ArrayList<String>();
        if (root.getVisibility() == View.VISIBLE) {
            if (root instanceof TextView && ((TextView) root).length() > 0) {
                texts.add(((TextView) root).getText().toString());
            }
            for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return texts;
    }

    static boolean shows(View root, String text) {
        return texts(root).contains(text);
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
