package com.google.android.datatransport.runtime.synchronization;

/** Stand-in for the Data Transport library's SynchronizationGuard: only its CriticalSection is used. */
public interface SynchronizationGuard {
    interface CriticalSection<T> {
        T execute();
    }
}
