// Stand-in for the buffer pool of the obfuscated Volley copy in com.a.a: hands on to Volley's ByteArrayPool.
package com.a.a.a;

import com.android.volley.toolbox.ByteArrayPool;

public class b extends ByteArrayPool {
    public b(int sizeLimit) {
        super(sizeLimit);
    }

    public byte[] 吼啊(int length) {
        return getBuf(length);
    }

    public void 吼啊(byte[] buffer) {
        returnBuf(buffer);
    }
}
