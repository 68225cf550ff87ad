/** Stand-in for the AppLovin SDK's Util: bundled HTTP client's helpers. */
package com.applovin.shadow.okhttp3.internal;

import com.applovin.shadow.okhttp3.Call;
import com.applovin.shadow.okhttp3.EventListener;

public class Util {
    /** The listener itself serves every call. */
    public static EventListener a(EventListener listener, Call call) {
        return listener;
    }

    public static Thread b(String name, boolean daemon, Runnable runnable) {
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(daemon);
        return thread;
    }
}
