/*
 * ThreadFactory that builds each thread through one of two okhttp Util helpers, chosen by kind,
 * always passing the same name and daemon flag.
 */
package app.network.threads;

import com.applovin.shadow.okhttp3.internal.Util;

import java.util.concurrent.ThreadFactory;

/**
 * ThreadFactory implementation that creates named threads.
 */
public final class NamedThreadFactory implements ThreadFactory {

    /**
     * 0 = com.applovin.shadow.okhttp3.internal.Util
     * otherwise = okhttp3.internal.Util
     */
    public final int kind;

    public final boolean daemon;
    public final String name;

    public NamedThreadFactory(int kind, String name, boolean daemon) {
        this.kind = kind;
        this.name = name;
        this.daemon = daemon;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // A non-zero kind creates a new okhttp ThreadFactory on every call and uses it for that
        // one thread only.
        return kind == 0 ? Util.b(name, daemon, runnable) : okhttp3.internal.Util.threadFactory(name, daemon).newThread(runnable);
    }
}
