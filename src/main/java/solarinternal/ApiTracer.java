package solarinternal;

import androidx.appcompat.widget.l_2;

import app.tracking3.Logger;

/**
 * Logs each call of the engine's open API with its arguments.
 */
public final class ApiTracer {
    /** args is an l_2 of kind 20, whose text lists the arguments. */
    public static void trace(String api, l_2 args) {
        Logger.debug("SolarEngine", "Open API [" + api + "] invoked.\n" + args.Y);
    }
}
