package com.reyun.solar.engine.core;

import org.json.JSONObject;

/** Stand-in for the SolarEngine SDK's EventProperty: a named property set kept in memory. */
public class EventProperty {
    public final String name;
    private final JSONObject properties = new JSONObject();

    public EventProperty(String name) {
        this.name = name;
    }

    public JSONObject getProperties() {
        return properties;
    }
}
