package common;

/**
 * Log tags shared by the ad bridge.
 */
public final class LogTags {

    public static final String TAG = "AppLog";

    private LogTags() {
    }
}
