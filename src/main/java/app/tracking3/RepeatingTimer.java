/*
 * Runs a StringCallback for one key. When the interval is positive, it reschedules itself on the
 * Handler held in owner.Y; with a zero or negative interval, it runs once and removes its key from
 * the map in owner.Z. Setting cancelled stops the next run before the callback is called.
 */
package app.tracking3;

import android.os.Handler;

import cn.thinkingdata.analytics.utils.q_2;

import java.util.concurrent.ConcurrentHashMap;

public final class RepeatingTimer implements Runnable {
    public final q_2 owner;
    public final String key;
    public final long delayMillis;
    public final StringCallback callback;
    public boolean cancelled = false;

    public RepeatingTimer(q_2 parent, String taskKey, long intervalMillis, StringCallback taskCallback) {
        this.owner = parent;
        this.key = taskKey;
        this.delayMillis = intervalMillis;
        this.callback = taskCallback;
    }

    @Override
    public final void run() {
        String taskKey = this.key;
        if (!cancelled) {
            try {
                // Exceptions are caught here, so a failing callback is still rescheduled.
                this.callback.accept(taskKey);
            } catch (Exception exception) {
                Logger.errorWithThrowable("SolarEngineTimer", "Error in timer callback", exception);
            }
            if (this.delayMillis > 0L) {
                ((Handler)this.owner.Y).postDelayed(this, this.delayMillis);
            } else {
                ((ConcurrentHashMap)this.owner.Z).remove(taskKey);
            }
        }
    }
}
