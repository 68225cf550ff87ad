/*
 * Carries the context, retry count and timeout for one advertising id lookup that GaidManager
 * posts.
 */
package app.delegate;

import android.content.Context;

import cn.thinkingdata.analytics.tasks.a_2;

public final class GaidRequest {
    public final Context context;
    public final int retries;
    /**
     * Starts as null and is volatile, so a value assigned on one thread is visible to others.
     */
    public volatile a_2 schedulerHolder = null;
    public long timeoutMillis;

    public GaidRequest(Context context, int retries, long timeoutMillis) {
        this.context = context;
        this.retries = retries;
        this.timeoutMillis = timeoutMillis;
    }
}
