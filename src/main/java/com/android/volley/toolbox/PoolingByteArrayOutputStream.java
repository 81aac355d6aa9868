/*
 * Acts as a ByteArrayOutputStream whose backing array is borrowed from a ByteArrayPool rather than
 * allocated. The constructor borrows at least 256 bytes. Each write first calls expand, so the
 * inherited write always has room. close hands the array back and clears the reference.
 */
package com.android.volley.toolbox;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class PoolingByteArrayOutputStream
        extends ByteArrayOutputStream {
    private final ByteArrayPool pool;

    public PoolingByteArrayOutputStream(ByteArrayPool pool, int size) {
        this.pool = pool;
        this.buf = this.pool.getBuf(Math.max(size, 256));
    }

    // Swaps in a larger pooled buffer when the next write would not fit.
    private void expand(int length) {
        if (this.count + length > this.buf.length) {
            // Asks for twice the needed size so that small writes don't swap each time; for
            // example, count 300 plus a 100-byte write requests 800 bytes.
            byte[] newBuf = this.pool.getBuf((this.count + length) * 2);
            System.arraycopy(this.buf, 0, newBuf, 0, this.count);
            this.pool.returnBuf(this.buf);
            this.buf = newBuf;
        }
    }

    public void close()
            throws IOException {
        this.pool.returnBuf(this.buf);
        this.buf = null;
        super.close();
    }

    public void finalize() {
        this.pool.returnBuf(this.buf);
    }

    public synchronized void write(int oneByte) {
        expand(1);
        super.write(oneByte);
    }

    public synchronized void write(byte[] buffer, int offset, int length) {
        expand(length);
        super.write(buffer, offset, length);
    }
}
