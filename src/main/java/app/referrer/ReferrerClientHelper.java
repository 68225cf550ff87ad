package app.referrer;

import com.android.installreferrer.api.InstallReferrerClient;

import app.tracking3.Logger;

/**
 * Ends an install referrer client's connection, logging instead of throwing.
 */
public final class ReferrerClientHelper {
    public static void close(InstallReferrerClient client) {
        try {
            if (client != null) {
                client.endConnection();
            }
        } catch (Exception e) {
            Logger.errorWithThrowable("InstallReferrer", "endConnection error", e);
        }
    }
}
