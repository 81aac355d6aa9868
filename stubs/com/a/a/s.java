// Stand-in for the error class of the obfuscated Volley copy in com.a.a: a com.android.volley.VolleyError.
package com.a.a;

import com.android.volley.VolleyError;

public class s extends VolleyError {
    public s(Throwable cause) {
        super(cause);
    }
}
