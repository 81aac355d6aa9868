// Stand-in for the header parser of the obfuscated Volley copy in com.a.a: hands on to Volley's HttpHeaderParser.
package com.a.a.a;

import com.android.volley.Cache;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.Map;

public class e {
    public static String 吼啊(Map<String, String> headers) {
        return HttpHeaderParser.parseCharset(headers);
    }

    public static Cache.Entry 吼啊(com.a.a.j response) {
        return HttpHeaderParser.parseCacheHeaders(response);
    }
}
