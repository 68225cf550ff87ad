package com.reyun.solar.engine.network;

/** Stand-in for the SolarEngine SDK's Request.Priority. */
public enum Request$Priority {
    LOW,
    NORMAL,
    HIGH,
    IMMEDIATE
}
