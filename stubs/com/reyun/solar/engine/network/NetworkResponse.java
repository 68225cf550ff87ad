package com.reyun.solar.engine.network;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Stand-in for the SolarEngine SDK's NetworkResponse: status, body, time and headers of a response. */
public class NetworkResponse {
    public final int statusCode;
    public final byte[] data;
    public final long networkTimeMs;
    public final List allHeaders;
    public final Map<String, String> headers = Collections.emptyMap();

    public NetworkResponse(int statusCode, byte[] data, long networkTimeMs, List allHeaders) {
        this.statusCode = statusCode;
        this.data = data;
        this.networkTimeMs = networkTimeMs;
        this.allHeaders = allHeaders;
    }
}
