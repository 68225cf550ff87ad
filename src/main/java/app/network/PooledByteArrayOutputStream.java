/*
 * A ByteArrayOutputStream whose backing array is taken from the pool's getBuf and handed back
 * through returnBuf when it is replaced, closed or finalized.
 */
package app.network;

import androidx.appcompat.widget.u0_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class PooledByteArrayOutputStream extends ByteArrayOutputStream {

    public final u0_2 pool;

    /**
     * The first buffer asks for at least 256 bytes, so a size of 0 still requests 256.
     */
    public PooledByteArrayOutputStream(u0_2 pool, int size) {
        this.pool = pool;
        this.buf = pool.getBuf(Math.max(size, 256));
    }

    /**
     * Grows by asking the pool for twice the needed size: with count 200 and a 256-byte buffer, a
     * 100-byte write requests 600. The existing bytes are copied before the old array goes back to
     * the pool.
     */
    public final void ensureCapacity(int extra) {
        int needed = count + extra;
        if (needed <= buf.length) return;

        byte[] newBuf = pool.getBuf(needed * 2);
        System.arraycopy(buf, 0, newBuf, 0, count);
        pool.returnBuf(buf);
        buf = newBuf;
    }

    @Override
    public final void close() throws IOException {
        pool.returnBuf(buf);
        buf = null;
        super.close();
    }

    @Override
    public final void finalize() {
        pool.returnBuf(buf);
    }

    @Override
    public final synchronized void write(int oneByte) {
        ensureCapacity(1);
        super.write(oneByte);
    }

    @Override
    public final synchronized void write(byte[] buffer, int offset, int len) {
        ensureCapacity(len);
        super.write(buffer, offset, len);
    }
}
