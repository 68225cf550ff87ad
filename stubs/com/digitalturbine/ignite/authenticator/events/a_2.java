/** Stand-in for the Digital Turbine SDK's a_2: error event report; only logged. */
package com.digitalturbine.ignite.authenticator.events;

import android.util.Log;

public class a_2 {
    public static void a(d event, Throwable error) {
        Log.w("IgniteEvents", event.name(), error);
    }
}
