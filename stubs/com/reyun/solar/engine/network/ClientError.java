package com.reyun.solar.engine.network;

/** Stand-in for the SolarEngine SDK's ClientError. */
public class ClientError extends VolleyError {
    public ClientError(NetworkResponse response) {
        super(response);
    }
}
