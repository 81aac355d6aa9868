package com.a.a.a;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class h
        extends ByteArrayOutputStream {
    private final b 吼啊;

    public h(b pool, int size) {
        this.吼啊 = pool;
        // Capacity is never below 256 bytes, even when size is zero or negative.
        this.buf = this.吼啊.吼啊(Math.max(size, 256));
    }

    // Swaps in a larger pooled buffer when the next write would not fit.
    private void 吼啊(int length) {
        if (this.count + length > this.buf.length) {
            // Doubling the needed total leaves room for later writes, e.g. count 300 plus length
            // 100 asks for 800 bytes.
            byte[] newBuf = this.吼啊.吼啊((this.count + length) * 2);
            System.arraycopy(this.buf, 0, newBuf, 0, this.count);
            this.吼啊.吼啊(this.buf);
            this.buf = newBuf;
        }
    }

    public void close()
            throws IOException {
        // buf is null from here on, so any write after close fails.
        this.吼啊.吼啊(this.buf);
        this.buf = null;
        super.close();
    }

    public void finalize() {
        this.吼啊.吼啊(this.buf);
    }

    public synchronized void write(int oneByte) {
        吼啊(1);
        super.write(oneByte);
    }

    public synchronized void write(byte[] buffer, int offset, int length) {
        吼啊(length);
        super.write(buffer, offset, length);
    }
}
