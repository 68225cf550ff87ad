/*
 * Carries one AppSet ID result: the ID, its scope, lookup milliseconds.
 */
package app.engine.util;

public final class IdResult {
    public Object appSetId;
    public int scope;
    public long durationMs;
}
