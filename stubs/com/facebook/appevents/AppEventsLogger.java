package com.facebook.appevents;

/** Stand-in for the Facebook SDK's AppEventsLogger: only its flush behaviour values are used. */
public class AppEventsLogger {
    public enum FlushBehavior {
        AUTO,
        EXPLICIT_ONLY
    }
}
