package com.reyun.solar.engine.network;

/** Stand-in for the SolarEngine SDK's TimeoutError. */
public class TimeoutError extends VolleyError {
    public TimeoutError() {
    }
}
