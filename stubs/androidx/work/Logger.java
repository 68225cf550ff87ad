package androidx.work;

import android.util.Log;

/** Stand-in for WorkManager's Logger: debug messages go to Logcat. */
public class Logger {
    private static Logger logger;

    public static synchronized Logger get() {
        if (logger == null) {
            logger = new Logger();
        }
        return logger;
    }

    /** Tags are prefixed "WM-" and cut to Logcat's 23 characters. */
    public static String tagWithPrefix(String tag) {
        String prefixed = "WM-" + tag;
        return prefixed.length() > 23 ? prefixed.substring(0, 23) : prefixed;
    }

    public void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
