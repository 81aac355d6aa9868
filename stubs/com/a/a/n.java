// Stand-in for the response class of the obfuscated Volley copy in com.a.a: wraps com.android.volley.Response.
package com.a.a;

import com.android.volley.Cache;
import com.android.volley.Response;

import org.json.JSONException;

public class n<T> {
    public interface b<T> {
        void 吼啊(T response) throws JSONException;
    }

    public interface a_2 {
        void 吼啊(s error);
    }

    final Response<T> response;

    private n(Response<T> response) {
        this.response = response;
    }

    public static <T> n<T> 吼啊(T result, Cache.Entry cacheEntry) {
        return new n<T>(Response.success(result, cacheEntry));
    }
}
