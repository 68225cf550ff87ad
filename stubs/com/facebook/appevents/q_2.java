package com.facebook.appevents;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Facebook SDK's obfuscated q_2: the events kept for one key. */
public class q_2 {
    public final List<AppEvent> events = new ArrayList<>();

    public synchronized void a(AppEvent event) {
        events.add(event);
    }

    public synchronized int size() {
        return events.size();
    }
}
