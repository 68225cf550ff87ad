/*
 * Immutable pair of a name and a long timestamp, both fixed at construction.
 */
package timing;

public final class TimedEntry {
    public final String name;
    public final long timestamp;

    public TimedEntry(String name, long timestamp) {
        this.name = name;
        this.timestamp = timestamp;
    }
}
