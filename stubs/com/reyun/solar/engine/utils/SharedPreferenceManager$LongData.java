package com.reyun.solar.engine.utils;

/** Stand-in for the SolarEngine SDK's SharedPreferenceManager.LongData: a cached long preference. */
public class SharedPreferenceManager$LongData extends SharedPreferenceManager$Data {
    private final long data;

    public SharedPreferenceManager$LongData(String key, long data) {
        super(key);
        this.data = data;
    }

    public long getData() {
        return data;
    }
}
