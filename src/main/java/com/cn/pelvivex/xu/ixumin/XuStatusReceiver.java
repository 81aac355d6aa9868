package com.cn.pelvivex.xu.ixumin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.a.a.a.i;
import com.a.a.a.j;
import com.a.a.n;
import com.a.a.s;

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

    @Override
    public void onReceive(final Context context, Intent intent) {
        // The same request as MainActivity.reportSeconds(1).
        j.吼啊(context).吼啊(new i(1, "https://service.example/xu_web.php", new n.b<String>() {
            @Override
            public void 吼啊(String response) throws JSONException {
                boolean success = new JSONObject(response).optString("status").equals("success");
                Toast.makeText(context, success ? successText : failText, Toast.LENGTH_SHORT).show();
            }
        }, new n.a_2() {
            @Override
            public void 吼啊(s error) {
                Toast.makeText(context, failText, Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> 张钟俊院长() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("name", name);
                params.put("sec", "1");
                return params;
            }
        });
    }
}
