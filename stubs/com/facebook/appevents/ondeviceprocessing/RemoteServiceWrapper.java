package com.facebook.appevents.ondeviceprocessing;

/** Stand-in for the Facebook SDK's RemoteServiceWrapper: only its event types are used. */
public class RemoteServiceWrapper {
    public enum EventType {
        MOBILE_INSTALL_EVENT,
        CUSTOM_APP_EVENTS
    }
}
