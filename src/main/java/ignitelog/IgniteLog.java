package ignitelog;

import android.util.Log;

/** Debug log of the install-service client. */
public final class IgniteLog {
    private IgniteLog() {
    }

    public static void log(String format, Object... args) {
        Log.d("IgniteLog", String.format(format, args));
    }
}
