package app.crash;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import app.tracking3.Logger;

/**
 * Remembers the objects (or classes) whose code threw, so that callers skip that code from then on.
 * The remembered objects are held weakly.
 */
public final class CrashShield {

    private static final Set<Object> crashingObjects = Collections.synchronizedSet(
            Collections.newSetFromMap(new WeakHashMap<>()));

    private CrashShield() {
    }

    public static boolean isCrashing(Object o) {
        return crashingObjects.contains(o);
    }

    public static boolean isObjectCrashing(Object o) {
        return isCrashing(o);
    }

    public static boolean isDisabled(Object o) {
        return isCrashing(o);
    }

    public static boolean isShielded(Object o) {
        return isCrashing(o);
    }

    /** Marks o as crashing and logs the throwable. */
    public static void handleThrowable(Object o, Throwable e) {
        crashingObjects.add(o);
        Logger.errorWithThrowable("CrashShield", "shielded " + o, e);
    }

    public static void report(Object o, Throwable e) {
        handleThrowable(o, e);
    }

    public static void reportCrash(Object o, Throwable e) {
        handleThrowable(o, e);
    }

    public static void handle(Object o, Throwable e) {
        handleThrowable(o, e);
    }
}
