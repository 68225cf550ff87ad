package app.referrer;

/**
 * The Play install referrer details of one lookup.
 */
public final class ReferrerPayload {
    public String installReferrer;
    public long referrerClickTimestampSeconds;
    public long installBeginTimestampSeconds;
    public long referrerClickTimestampServerSeconds;
    public long installBeginTimestampServerSeconds;
    public String installVersion;
    public boolean googlePlayInstantParam;
}
