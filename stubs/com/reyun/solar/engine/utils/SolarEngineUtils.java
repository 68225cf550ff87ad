package com.reyun.solar.engine.utils;

/** Stand-in for the SolarEngine SDK's SolarEngineUtils: only its merge types are used. */
public class SolarEngineUtils {
    /** Where merged values go, by ordinal: event properties, custom properties, event-level properties. */
    public enum MergeJSONType {
        PROPERTY,
        CUSTOM_PROPERTY,
        EVENT_PROPERTY
    }
}
