package com.reyun.solar.engine.utils;

/** Stand-in for the SolarEngine SDK's SharedPreferenceManager.Data: a cached preference value under its key. */
public abstract class SharedPreferenceManager$Data {
    public final String key;

    protected SharedPreferenceManager$Data(String key) {
        this.key = key;
    }
}
