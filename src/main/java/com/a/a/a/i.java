package com.a.a.a;

import com.a.a.l;
import com.a.a.n;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

public class i
        extends l {
    private final n.b<String> 吼啊;

    /**
     * The method number, URL and errorListener go to l; only the success listener is kept here.
     */
    public i(int method, String url, n.b<String> listener, n.a_2 errorListener) {
        super(method, url, errorListener);
        this.吼啊 = listener;
    }

    protected void tooSimple(String response)
            throws JSONException {
        this.吼啊.吼啊(response);
    }

    @Override
    protected n<String> 吼啊(com.a.a.j networkResponse) {
        String str;
        try {
            // The charset comes from e.吼啊 applied to tooSimple; an unsupported name falls back to
            // the platform default charset.
            str = new String(networkResponse.鸭嘴笔, e.吼啊(networkResponse.tooSimple));
        } catch (UnsupportedEncodingException ex) {
            str = new String(networkResponse.鸭嘴笔);
        }
        return n.吼啊(str, e.吼啊(networkResponse));
    }

    @Override
    protected void 吼啊(Object response)
            throws JSONException {
        // A JSONException thrown by the listener is not caught here.
        tooSimple((String) response);
    }
}
