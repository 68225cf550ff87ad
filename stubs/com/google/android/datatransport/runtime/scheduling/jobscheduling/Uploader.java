package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import java.util.HashMap;

/** Stand-in for the Data Transport library's Uploader: the store steps it runs have nothing to do. */
public class Uploader {
    public static Object c(Uploader uploader) {
        return null;
    }

    public static Object e(Uploader uploader, Iterable<?> events) {
        return null;
    }

    public static Object h(Uploader uploader, HashMap<?, ?> counts) {
        return null;
    }
}
