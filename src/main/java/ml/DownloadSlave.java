package ml;

import java.io.File;

/**
 * One on-device model use case from the settings: where its model (assetUri) and its rules
 * (downloadUrl) come from, and what has been fetched so far.
 */
public final class DownloadSlave {
    public final String name;
    public final String assetUri;
    public final String downloadUrl;
    public final int versionId;
    public final float[] thresholds;
    /** The loaded model weights, set once the model file is read. */
    public SlaveListener listener;
    /** The downloaded rules file. */
    public File file;
    /** Run when model and rules are both ready. */
    public Runnable completion;

    public DownloadSlave(String name, String assetUri, String downloadUrl, int versionId, float[] thresholds) {
        this.name = name;
        this.assetUri = assetUri;
        this.downloadUrl = downloadUrl;
        this.versionId = versionId;
        this.thresholds = thresholds;
    }
}
