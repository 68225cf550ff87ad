package com.google.android.datatransport.runtime.scheduling;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

/** Stand-in for the Data Transport library's DefaultScheduler: nothing is stored or sent. */
public class DefaultScheduler {
    /** The scheduling step of one event: here it only reports that the event was scheduled. */
    public static void b(DefaultScheduler scheduler, TransportContext context, TransportScheduleCallback callback, EventInternal event) {
        if (callback != null) {
            callback.onSchedule(null);
        }
    }
}
