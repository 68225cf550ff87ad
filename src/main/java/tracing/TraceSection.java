package tracing;

import android.os.Trace;

/** Named sections in the system trace; every begin is closed by an end on the same thread. */
public final class TraceSection {
    private TraceSection() {
    }

    public static void begin(String name) {
        Trace.beginSection(name);
    }

    public static void end() {
        Trace.endSection();
    }
}
