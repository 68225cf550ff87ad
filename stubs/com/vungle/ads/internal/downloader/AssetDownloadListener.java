/** Stand-in for the Vungle ads SDK's AssetDownloadListener: asset download callbacks. */
package com.vungle.ads.internal.downloader;

public interface AssetDownloadListener {
    class DownloadError {
    }
}
