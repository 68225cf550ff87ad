package app.tracking;

import android.os.Bundle;
import android.util.Log;

import java.util.Timer;

/**
 * Indexes the current screen's view tree once a second and keeps the hash of the last tree
 * handed on, so an unchanged tree is not sent again.
 */
public final class ViewIndexer {
    public static final String TAG = "ViewIndexer";
    public Timer timer;
    public String treeHash;
    public Bundle lastRequest;

    /** Keeps the request for the tree with this hash; no indexing server is configured. */
    public void upload(Bundle request, String hash) {
        lastRequest = request;
        treeHash = hash;
        Log.d(TAG, "view tree indexed: " + hash);
    }
}
