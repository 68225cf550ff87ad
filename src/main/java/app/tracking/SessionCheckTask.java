package app.tracking;

import android.util.Log;

/**
 * Kind 0: checks whether a view-indexing session is open for the app. No indexing server is
 * configured, so the check ends at once and may be started again.
 */
public final class SessionCheckTask implements Runnable {
    public final String appId;
    public final int kind;

    public SessionCheckTask(String appId, int kind) {
        this.appId = appId;
        this.kind = kind;
    }

    @Override
    public void run() {
        Log.d(ViewIndexer.TAG, "no indexing session for " + appId);
        SensorTracker.started = false;
    }
}
