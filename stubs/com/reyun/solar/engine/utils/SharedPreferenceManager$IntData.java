package com.reyun.solar.engine.utils;

/** Stand-in for the SolarEngine SDK's SharedPreferenceManager.IntData: a cached int preference. */
public class SharedPreferenceManager$IntData extends SharedPreferenceManager$Data {
    private final int data;

    public SharedPreferenceManager$IntData(String key, int data) {
        super(key);
        this.data = data;
    }

    public int getData() {
        return data;
    }
}
