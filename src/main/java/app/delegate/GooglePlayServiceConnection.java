/*
 * Receives the binder of a bound service and hands it over through a one-slot blocking queue, from
 * which another thread can take it.
 */
package app.delegate;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

import app.tracking3.Logger;

public final class GooglePlayServiceConnection implements ServiceConnection {
    public boolean bound = false;
    public final long timeout;
    /**
     * With capacity 1, put waits while a binder is already queued. A second connection before the
     * first binder is taken therefore blocks this callback.
     */
    public final LinkedBlockingQueue binderQueue = new LinkedBlockingQueue<>(1);

    public GooglePlayServiceConnection(long timeout) {
        this.timeout = timeout;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        try {
            this.binderQueue.put(iBinder);
        } catch (Exception e) {
            Logger.error("GooglePlayServicesClient", "Error putting service binder into queue: " + e.getMessage());
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
    }
}
