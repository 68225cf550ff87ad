package app.tracking3;

/** A log line kept in memory until the file logger is ready. */
public final class LogEntry {
    public final String level;
    public final String tag;
    public final String message;

    public LogEntry(String level, String tag, String message) {
        this.level = level;
        this.tag = tag;
        this.message = message;
    }
}
