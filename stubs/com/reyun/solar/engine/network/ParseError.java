package com.reyun.solar.engine.network;

/** Stand-in for the SolarEngine SDK's ParseError. */
public class ParseError extends VolleyError {
    public ParseError(Throwable cause) {
        super(cause);
    }
}
