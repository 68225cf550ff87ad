package com.varbto.utils.crash;

import android.util.Log;

import java.io.File;

/** Stand-in for the varbto utils' LoggingCrashRecorder: orders its log files; a finished report is only logged. */
public class LoggingCrashRecorder {
    /** Oldest first. */
    public static int a(File first, File second) {
        return Long.compare(first.lastModified(), second.lastModified());
    }

    /** Newest first. */
    public static int b(File first, File second) {
        return Long.compare(second.lastModified(), first.lastModified());
    }

    /** By name. */
    public static int c(File first, File second) {
        return first.getName().compareTo(second.getName());
    }

    public void onAllSdksReported(long timestamp) {
        Log.d("LoggingCrashRecorder", "all SDKs reported the crash of " + timestamp);
    }
}
