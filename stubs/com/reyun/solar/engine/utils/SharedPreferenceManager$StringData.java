package com.reyun.solar.engine.utils;

/** Stand-in for the SolarEngine SDK's SharedPreferenceManager.StringData: a cached String preference. */
public class SharedPreferenceManager$StringData extends SharedPreferenceManager$Data {
    private final String data;

    public SharedPreferenceManager$StringData(String key, String data) {
        super(key);
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
