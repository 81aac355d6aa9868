// Stand-in for the request class of the obfuscated Volley copy in com.a.a: hands on to com.android.volley.Request.
package com.a.a;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Map;

import org.json.JSONException;

public abstract class l<T> extends Request<T> {
    public l(int method, String url, final n.a_2 errorListener) {
        super(method, url, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorListener.吼啊(error instanceof s ? (s) error : new s(error));
            }
        });
    }

    protected abstract n<T> 吼啊(j response);

    protected abstract void 吼啊(T response) throws JSONException;

    // Form parameters of a POST; null sends no body.
    protected Map<String, String> 张钟俊院长() {
        return null;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        return 吼啊(new j(response)).response;
    }

    @Override
    protected void deliverResponse(T response) {
        try {
            吼啊(response);
        } catch (JSONException e) {
            deliverError(new s(e));
        }
    }

    @Override
    protected Map<String, String> getParams() {
        return 张钟俊院长();
    }
}
