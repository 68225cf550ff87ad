package app.delegate;

/**
 * One GAID lookup's outcome: the id, its limit state and how the lookup went.
 */
public final class GaidResult {
    public String gaid;
    public String status;
    public boolean limitAdTracking;
    public long elapsedMs;
    public long durationMs;
    public int attempts;
    public String method;
}
