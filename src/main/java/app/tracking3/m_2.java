package app.tracking3;

/** Logging shorthands used by the merged callbacks. */
public final class m_2 {
    public static void a(String tag, String message) {
        Logger.debug(tag, message);
    }

    public static void d(String tag, String message, Exception e) {
        Logger.debugWithException(tag, message, e);
    }
}
