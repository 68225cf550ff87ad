package com.reyun.solar.engine.network;

/** Stand-in for the SolarEngine SDK's CancelError. */
public class CancelError extends VolleyError {
    public CancelError() {
    }
}
