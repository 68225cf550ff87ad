/*
 * Global layout listener that holds its activity weakly. On each layout pass it builds a task and
 * runs it on the main thread, directly if the pass is already on that thread and through a
 * main-looper handler otherwise. Both entry points return immediately when CrashShield reports
 * this object as shielded. Any throwable from the work is caught and passed to
 * CrashShield.reportCrash, so it does not propagate out of the layout callback.
 */
package app.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewTreeObserver;

import app.crash.CrashShield;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ActivityLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * The weak reference keeps this listener from holding a finished activity in memory.
     */
    public final WeakReference<Activity> activityRef;
    public final Handler handler;
    public final AtomicBoolean dispatchPending;

    public static final HashMap cache = new HashMap<>();

    public ActivityLayoutListener(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        // The handler is bound to the main looper, whatever thread constructs the listener, so
        // posted tasks always run on the main thread.
        this.handler = new Handler(Looper.getMainLooper());
        this.dispatchPending = new AtomicBoolean(false);
    }

    @Override
    public void onGlobalLayout() {

        if (CrashShield.isShielded(this)) return;

        try {
            dispatchLayout();
        } catch (Throwable t) {
            CrashShield.reportCrash(this, t);
        }
    }

    /**
     * Runs the layout task directly on the main thread, otherwise posts it there.
     */
    public void dispatchLayout() {

        if (CrashShield.isShielded(this)) return;

        try {
            com.unity3d.services.banners.view.a_2 task =
                    new com.unity3d.services.banners.view.a_2(this, 8);

            // The task runs synchronously when the caller is already on the main thread, and is
            // queued for a later main-thread turn otherwise.
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                task.run();
            } else {
                handler.post(task);
            }

        } catch (Throwable t) {
            CrashShield.reportCrash(this, t);
        }
    }
}
