package com.reyun.solar.engine.infos;

/** Stand-in for the SolarEngine SDK's PresetEventType. */
public enum PresetEventType {
    AppInstall,
    AppStart,
    AppEnd,
    All
}
