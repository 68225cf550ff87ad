package com.google.android.datatransport.runtime.scheduling.persistence;

/** Stand-in for the Data Transport library's EventStore. */
public interface EventStore {
    int cleanUp();
}
