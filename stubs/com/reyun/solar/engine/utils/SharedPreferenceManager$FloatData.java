package com.reyun.solar.engine.utils;

/** Stand-in for the SolarEngine SDK's SharedPreferenceManager.FloatData: a cached float preference. */
public class SharedPreferenceManager$FloatData extends SharedPreferenceManager$Data {
    private final float data;

    public SharedPreferenceManager$FloatData(String key, float data) {
        super(key);
        this.data = data;
    }

    public float getData() {
        return data;
    }
}
