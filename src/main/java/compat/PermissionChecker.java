package compat;

import android.app.AppOpsManager;
import android.content.Context;

public final class PermissionChecker {

    private PermissionChecker() {
    }

    /** The app op behind a permission, or null when it has none. */
    public static String permissionToOp(String permission) {
        return AppOpsManager.permissionToOp(permission);
    }

    public static <T> T getSystemService(Context context, Class<T> serviceClass) {
        return context.getSystemService(serviceClass);
    }

    /** Notes the op for the package; MODE_IGNORED when there is no app-ops service. */
    public static int noteProxyOpNoThrow(AppOpsManager appOpsManager, String op, String packageName) {
        if (appOpsManager == null) {
            return AppOpsManager.MODE_IGNORED;
        }
        return appOpsManager.noteProxyOpNoThrow(op, packageName);
    }
}
