package com.reyun.solar.engine.utils;

/** Stand-in for the SolarEngine SDK's SharedPreferenceManager.BooleanData: a cached boolean preference. */
public class SharedPreferenceManager$BooleanData extends SharedPreferenceManager$Data {
    private final boolean data;

    public SharedPreferenceManager$BooleanData(String key, boolean data) {
        super(key);
        this.data = data;
    }

    public boolean getData() {
        return data;
    }
}
