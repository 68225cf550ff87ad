package com.facebook.appevents.cloudbridge;

/** Stand-in for the Facebook SDK's cloudbridge ConversionsAPISection. */
public enum ConversionsAPISection {
    USER_DATA,
    APP_DATA,
    CUSTOM_DATA,
    CUSTOM_EVENTS
}
