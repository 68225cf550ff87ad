package com.reyun.solar.engine.tracker;

/** Stand-in for the SolarEngine SDK's EventType: the event types the project uses, with their names. */
public enum EventType {
    TRACK_EVENT_TYPE_APPLICATION_INSTALL("_appInstall"),
    TRACK_EVENT_TYPE_APPLICATION_START("_appStart"),
    TRACK_EVENT_TYPE_APPLICATION_QUIT("_appEnd"),
    TRACK_EVENT_TYPE_APPLICATION_IMPRESSION("_appImp"),
    TRACK_EVENT_TYPE_DELETE("_appDelete"),
    TRACK_EVENT_TYPE_SDK_RECORD("_sdkRecord"),
    TRACK_EVENT_TYPE_CUSTOM("_custom");

    public final String eventName;

    EventType(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }

    /** The type named so; an unknown name is a custom event. */
    public static EventType getEventType(String name) {
        for (EventType type : values()) {
            if (type.eventName.equals(name)) {
                return type;
            }
        }
        return TRACK_EVENT_TYPE_CUSTOM;
    }
}
