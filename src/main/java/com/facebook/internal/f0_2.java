/*
 * Filters directory listings by file name. The kind fixed at construction picks a prefix and
 * suffix pattern, and any other kind accepts every name.
 */
package com.facebook.internal;

import java.io.File;
import java.io.FilenameFilter;

/** File name filters; 3 = engine log files, 4 = crash reports. */
public class f0_2 implements FilenameFilter {
    public final int kind;

    public f0_2(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean accept(File dir, String name) {
        // Both ends must match, so crash_log_1.txt fails kind 4.
        switch (kind) {
            case 3:
                return name.startsWith("solar_engine_") && name.endsWith(".log");
            case 4:
                return name.startsWith("crash_log_") && name.endsWith(".json");
            default:
                return true;
        }
    }
}
