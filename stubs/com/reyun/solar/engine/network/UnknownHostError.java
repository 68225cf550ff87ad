package com.reyun.solar.engine.network;

/** Stand-in for the SolarEngine SDK's UnknownHostError. */
public class UnknownHostError extends VolleyError {
    public UnknownHostError(Throwable cause) {
        super(cause);
    }
}
