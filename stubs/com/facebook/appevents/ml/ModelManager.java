package com.facebook.appevents.ml;

/** Stand-in for the Facebook SDK's ModelManager: only its task names are used. */
public class ModelManager {
    public enum Task {
        MTML_INTEGRITY_DETECT,
        MTML_APP_EVENT_PREDICTION
    }
}
