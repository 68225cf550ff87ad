package com.google.android.datatransport.runtime.scheduling.persistence;

/** Stand-in for the Data Transport library's ClientHealthMetricsStore. */
public interface ClientHealthMetricsStore {
    Object loadClientMetrics();
}
