package recreation;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import app.dispatch.TaskRunnable;

/**
 * Reflection handles for recreating an activity on old platforms, where the stopped activity
 * must be stopped again by hand after the relaunch. A handle that cannot be found is null.
 */
public final class ActivityRecreator {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    static final Class<?> activityThreadClass = findClass("android.app.ActivityThread");
    public static final Field activityThreadField = findField("mMainThread");
    public static final Field tokenField = findField("mToken");
    public static final Method performStopActivity3Params =
            findMethod("performStopActivity", IBinder.class, boolean.class, String.class);
    public static final Method performStopActivity2Params =
            findMethod("performStopActivity", IBinder.class, boolean.class);
    // Only API 26 and 27 need the relaunch request
    public static final Method relaunchMethod = Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27
            ? findMethod("requestRelaunchActivity", IBinder.class, List.class, List.class, int.class,
                    boolean.class, Configuration.class, Configuration.class, boolean.class, boolean.class)
            : null;

    private ActivityRecreator() {
    }

    /**
     * Posts the stop of the activity ahead of everything else when it is still the instance being
     * recreated; returns whether it did.
     */
    static boolean queueOnStop(Object recreatingToken, int recreatingHashCode, Activity activity) {
        try {
            Object token = tokenField.get(activity);
            if (token != recreatingToken || activity.hashCode() != recreatingHashCode) {
                return false;
            }
            Object activityThread = activityThreadField.get(activity);
            mainHandler.postAtFrontOfQueue(new TaskRunnable(25, activityThread, token));
            return true;
        } catch (Throwable t) {
            Log.e("ActivityRecreator", "Exception while fetching field values", t);
            return false;
        }
    }

    private static Class<?> findClass(String name) {
        try {
            return Class.forName(name);
        } catch (Throwable t) {
            return null;
        }
    }

    private static Field findField(String name) {
        try {
            Field field = Activity.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (Throwable t) {
            return null;
        }
    }

    private static Method findMethod(String name, Class<?>... parameterTypes) {
        if (activityThreadClass == null) {
            return null;
        }
        try {
            Method method = activityThreadClass.getDeclaredMethod(name, parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (Throwable t) {
            return null;
        }
    }
}
