package com.facebook.appevents;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

/**
 * Stand-in for the Facebook SDK's obfuscated i_2 (the event queue): events are kept in memory per
 * key; a flush only logs, nothing is sent.
 */
public class i_2 {
    /** Flush threshold. */
    public static final int b = 100;
    public static final Events c = new Events();
    public static final ScheduledExecutorService d_3 = Executors.newSingleThreadScheduledExecutor();
    public static volatile ScheduledFuture<?> e;
    public static final Runnable f = () -> {
        e = null;
        d(FlushReason.TIMER);
    };

    public static void d(FlushReason reason) {
        Log.d("AppEvents", "flush (" + reason + "): " + c.c() + " events kept, nothing sent");
    }

    /** The kept events, by key. */
    public static class Events {
        private final Map<AccessTokenAppIdPair, q_2> states = new HashMap<>();

        public synchronized q_2 d(AccessTokenAppIdPair key) {
            q_2 state = states.get(key);
            if (state == null) {
                state = new q_2();
                states.put(key, state);
            }
            return state;
        }

        public synchronized int c() {
            int count = 0;
            for (q_2 state : states.values()) {
                count += state.size();
            }
            return count;
        }
    }
}
