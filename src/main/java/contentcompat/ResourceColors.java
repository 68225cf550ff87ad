/*
 * Checks a permission for the running process using its own pid and uid.
 */
package contentcompat;

import android.content.Context;
import android.os.Process;

public abstract class ResourceColors {
    /** 0 when the permission is granted, -1 otherwise. */
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
