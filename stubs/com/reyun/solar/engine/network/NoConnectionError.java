package com.reyun.solar.engine.network;

/** Stand-in for the SolarEngine SDK's NoConnectionError. */
public class NoConnectionError extends VolleyError {
    public NoConnectionError() {
    }

    public NoConnectionError(Throwable cause) {
        super(cause);
    }
}
