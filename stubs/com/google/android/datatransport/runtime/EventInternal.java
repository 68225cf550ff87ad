package com.google.android.datatransport.runtime;

/** Stand-in for the Data Transport library's EventInternal: an event to send (never made here). */
public abstract class EventInternal {
}
