// Stand-in for the request queue of the obfuscated Volley copy in com.a.a: hands on to com.android.volley.RequestQueue.
package com.a.a;

import com.android.volley.RequestQueue;

public class m {
    private final RequestQueue queue;

    public m(RequestQueue queue) {
        this.queue = queue;
    }

    public <T> l<T> 吼啊(l<T> request) {
        queue.add(request);
        return request;
    }
}
