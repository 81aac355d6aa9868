// Stand-in for the network response of the obfuscated Volley copy in com.a.a: the body and headers of a
// com.android.volley.NetworkResponse under the names the copy reads.
package com.a.a;

import com.android.volley.NetworkResponse;

import java.util.Map;

public class j extends NetworkResponse {
    public final byte[] 鸭嘴笔;
    public final Map<String, String> tooSimple;

    public j(NetworkResponse response) {
        super(response.statusCode, response.data, response.notModified, response.networkTimeMs, response.allHeaders);
        this.鸭嘴笔 = data;
        this.tooSimple = headers;
    }
}
