package com.varbto.utils.anr;

import android.util.Log;

import java.io.File;

/** Stand-in for the varbto utils' LoggingAnrRecorder: orders its log files; a finished report is only logged. */
public class LoggingAnrRecorder {
    /** Oldest first. */
    public static int a(File first, File second) {
        return Long.compare(first.lastModified(), second.lastModified());
    }

    /** Newest first. */
    public static int b(File first, File second) {
        return Long.compare(second.lastModified(), first.lastModified());
    }

    public void onAllSdksReported(long timestamp) {
        Log.d("LoggingAnrRecorder", "all SDKs reported the ANR of " + timestamp);
    }
}
