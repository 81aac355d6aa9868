/*
 * Turns each broadcast it receives into one POST to xu_web.php that sends the stored name with sec
 * set to 1, then shows a short toast with the outcome. The three constructor values are fixed for
 * the receiver's life and are read only inside the anonymous listener, error listener and request.
 * onReceive builds a new request queue from the given context for every broadcast, and all three
 * callbacks close over that context and the fields.
 */
package com.cn.pelvivex.xu.ixumin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports one second for the stored name each time the user unlocks the device, and toasts the
 * outcome: successText for a success reply, failText for anything else.
 */
public class XuStatusReceiver
        extends BroadcastReceiver {
    private final String successText;
    private final String failText;
    private final String name;

    public XuStatusReceiver(String successText, String failText, String name) {
        this.successText = successText;
        this.failText = failText;
        this.name = name;
    }

    /**
     * The intent is never read, so every broadcast this receiver is registered for sends the same
     * report.
     */
    @Override
    public void onReceive(final Context context, Intent intent) {
        // The same request as MainActivity.reportSeconds(1).
        Volley.newRequestQueue(context).add(new StringRequest(Request.Method.POST, "https://service.example/xu_web.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                boolean success;
                // Success needs a JSON object whose status field is exactly the string success. A
                // missing status makes optString give an empty string, which counts as failure,
                // and a body that is not a JSON object lands in the catch.
                try {
                    success = new JSONObject(response).optString("status").equals("success");
                } catch (JSONException e) {
                    success = false;
                }
                Toast.makeText(context, success ? successText : failText, Toast.LENGTH_SHORT).show();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures and HTTP statuses outside the 2xx range arrive here and get the
                // same failText as a non-success body.
                Toast.makeText(context, failText, Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley sends this map as the form-encoded POST body, and sec is always the
                // string 1.
                Map<String, String> params = new HashMap<String, String>();
                params.put("name", name);
                params.put("sec", "1");
                return params;
            }
        });
    }
}
