package com.reyun.solar.engine.network;

/** Stand-in for the SolarEngine SDK's NetworkStackError. */
public class NetworkStackError extends VolleyError {
    public NetworkStackError() {
    }
}
