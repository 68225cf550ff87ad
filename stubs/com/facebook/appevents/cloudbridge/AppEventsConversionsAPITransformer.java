package com.facebook.appevents.cloudbridge;

/** Stand-in for the Facebook SDK's cloudbridge AppEventsConversionsAPITransformer: only its value types are used. */
public class AppEventsConversionsAPITransformer {
    public enum ValueTransformationType {
        ARRAY,
        BOOL,
        INT
    }
}
