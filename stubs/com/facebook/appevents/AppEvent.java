package com.facebook.appevents;

import android.os.Bundle;

/** Stand-in for the Facebook SDK's AppEvent: a name and its parameters. */
public class AppEvent {
    public final String name;
    public final Bundle parameters;

    public AppEvent(String name, Bundle parameters) {
        this.name = name;
        this.parameters = parameters;
    }

    @Override
    public String toString() {
        return name + " " + parameters;
    }
}
