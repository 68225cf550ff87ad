package com.reyun.solar.engine.network;

/** Stand-in for the SolarEngine SDK's ServerError. */
public class ServerError extends VolleyError {
    public ServerError(NetworkResponse response) {
        super(response);
    }
}
