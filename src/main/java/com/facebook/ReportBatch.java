package com.facebook;

import java.util.ArrayList;

/** The stored events sent together in one report. */
public class ReportBatch {
    public final ArrayList events;

    public ReportBatch(ArrayList events) {
        this.events = events;
    }
}
