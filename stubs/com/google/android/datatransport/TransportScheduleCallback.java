package com.google.android.datatransport;

/** Stand-in for the Data Transport library's TransportScheduleCallback. */
public interface TransportScheduleCallback {
    void onSchedule(Exception error);
}
