/*
 * Builds a fresh TrackerContext for a key and sets the given Android context and config on it. It
 * also declares a static, untyped concurrent map named instances that is shared by all.
 */
package app.tracking2;

import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;

public final class TrackerInstance {

    public static final ConcurrentHashMap instances =
            new ConcurrentHashMap<>();

    public final TrackerContext core;

    public TrackerInstance(String key, Context context, ReportConfig config) {
        this.core = new TrackerContext(key);
        core.context = context;
        core.config = config;
    }
}
