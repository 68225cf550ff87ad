package app.tracking;

/**
 * Logs app events for the analytics SDK; its work runs in TaskRunner kind 6, keyed by this class
 * for CrashShield.
 */
public final class EventTracker {
}
