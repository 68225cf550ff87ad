package diagnostics;

import android.util.Log;

public final class DiagnosticLog {

    private DiagnosticLog() {
    }

    /** Logs the formatted message at debug level. */
    public static void log(String format, Object... args) {
        Log.d("DiagnosticLog", String.format(format, args));
    }
}
