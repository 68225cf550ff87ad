package com.facebook.appevents;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Facebook SDK's obfuscated j_2 (event persistence): keeps the events in memory. */
public class j_2 {
    public static final Map<AccessTokenAppIdPair, q_2> stored = new HashMap<>();

    public static synchronized void a(AccessTokenAppIdPair key, q_2 events) {
        q_2 kept = stored.get(key);
        if (kept == null) {
            stored.put(key, events);
        } else if (kept != events) {
            for (AppEvent event : events.events) {
                kept.a(event);
            }
        }
    }
}
