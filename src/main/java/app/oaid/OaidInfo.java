/*
 * Holds one OAID result together with its limit state, attempt number, timestamp and fetch time in
 * milliseconds.
 */
package app.oaid;

public final class OaidInfo {
    public volatile int attempt;
    public volatile long timestamp;
    public volatile long durationMillis;
    public volatile String limitState;
    public volatile String oaid;
}
