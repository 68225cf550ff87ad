package com.facebook.appevents.cloudbridge;

/** Stand-in for the Facebook SDK's cloudbridge AppEventType. */
public enum AppEventType {
    MOBILE_APP_INSTALL,
    CUSTOM,
    OTHER
}
