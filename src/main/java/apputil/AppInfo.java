package apputil;

import android.content.Context;

/**
 * Facts about the installed app.
 */
public final class AppInfo {
    /** The package's first install time, 0 when it cannot be read. */
    public static long getFirstInstallTime(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (Exception e) {
            return 0L;
        }
    }
}
