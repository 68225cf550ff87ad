package app.upload;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Events waiting to be uploaded, with the result codes of a sent batch (sentCodes) and those
 * that put it back for another try (retryCodes).
 */
public final class UploadQueue {
    public static final List<Integer> sentCodes = Arrays.asList(200, 201, 202);
    public static final List<Integer> retryCodes = Arrays.asList(429, 503, 504);
    public static int flushCount;
    private static final ArrayList buffer = new ArrayList();

    public static ArrayList eventBuffer() {
        return buffer;
    }
}
