package remote;

/**
 * Forwards app events to the on-device processing service; its work runs in TaskRunnable kind
 * 20, keyed by this class for CrashShield.
 */
public final class AppEventForwarder {
}
