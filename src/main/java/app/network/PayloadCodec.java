/*
 * Holds the process-wide request-id counter used by the socket frames, plus a gunzip helper with
 * no output limit.
 */
package app.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPInputStream;

public final class PayloadCodec {
    /**
     * Starts at 1 and is shared by every DualHttpStack; getAndIncrement keeps each id unique
     * across threads until the 16-bit cast wraps.
     */
    public static final AtomicInteger requestIdCounter = new AtomicInteger(1);

    /**
     * Inflates the whole gzip input in 1 KB reads with no size cap, unlike
     * DualHttpStack.gunzipWithLimit, and returns null for empty input.
     */
    public static byte[] gunzip(byte[] compress) throws IOException {
        if (compress.length == 0) return null;

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buff = new byte[1024];
        ByteArrayInputStream in = new ByteArrayInputStream(compress);
        try (GZIPInputStream gunzip = new GZIPInputStream(in)) {
            int n;
            while ((n = gunzip.read(buff, 0, 1024)) > 0) {
                out.write(buff, 0, n);
            }
        }
        in.close();
        out.flush();
        out.close();

        return out.toByteArray();
    }
}
