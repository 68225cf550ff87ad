package androidx.fragment.app;

import android.util.Log;

/** Stand-in for AndroidX FragmentManager: only its logging switch. */
public abstract class FragmentManager {
    public static boolean isLoggingEnabled(int level) {
        return Log.isLoggable("FragmentManager", level);
    }
}
