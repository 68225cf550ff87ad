package com.reyun.solar.engine.network;

/** Stand-in for the SolarEngine SDK's AuthFailureError. */
public class AuthFailureError extends VolleyError {
    public AuthFailureError(NetworkResponse response) {
        super(response);
    }
}
