package com.reyun.solar.engine.network;

/** Stand-in for the SolarEngine SDK's NetworkError. */
public class NetworkError extends VolleyError {
    public NetworkError() {
    }
}
