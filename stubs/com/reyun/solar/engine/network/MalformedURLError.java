package com.reyun.solar.engine.network;

/** Stand-in for the SolarEngine SDK's MalformedURLError. */
public class MalformedURLError extends VolleyError {
    public MalformedURLError(String message, Throwable cause) {
        super(message, cause);
    }
}
