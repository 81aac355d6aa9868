// Stand-in for the queue factory of the obfuscated Volley copy in com.a.a: hands on to Volley.newRequestQueue.
package com.a.a.a;

import android.content.Context;

import com.a.a.m;
import com.android.volley.toolbox.Volley;

public class j {
    public static m 吼啊(Context context) {
        return new m(Volley.newRequestQueue(context));
    }
}
