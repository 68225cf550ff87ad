package com.google.android.datatransport.runtime;

/** Stand-in for the Data Transport library's TransportContext: where an event goes (never made here). */
public abstract class TransportContext {
}
