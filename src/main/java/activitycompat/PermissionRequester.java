/*
 * Forwards a runtime permission request to the given activity's own requestPermissions.
 */
package activitycompat;

import android.app.Activity;

public abstract class PermissionRequester {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
