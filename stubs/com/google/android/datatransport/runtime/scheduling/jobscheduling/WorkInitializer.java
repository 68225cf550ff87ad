package com.google.android.datatransport.runtime.scheduling.jobscheduling;

/** Stand-in for the Data Transport library's WorkInitializer: there is no pending work to schedule. */
public class WorkInitializer {
    public static Object a(WorkInitializer initializer) {
        return null;
    }
}
