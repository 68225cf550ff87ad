/** Stand-in for the Vungle ads SDK's BaseAdLoader$assetDownloadListener$1: asset download steps of the loader; nothing is downloaded. */
package com.vungle.ads.internal.load;

import com.vungle.ads.internal.downloader.AssetDownloadListener;
import com.vungle.ads.internal.downloader.DownloadRequest;
import com.vungle.ads.internal.model.AdAsset;
import java.io.File;

public class BaseAdLoader$assetDownloadListener$1 {
    public static void a(File file, BaseAdLoader$assetDownloadListener$1 listener, DownloadRequest request, BaseAdLoader loader) {
    }

    public static void b(BaseAdLoader loader, AdAsset asset) {
    }

    public static void c(DownloadRequest request, BaseAdLoader loader, BaseAdLoader$assetDownloadListener$1 listener,
            AssetDownloadListener.DownloadError error) {
    }
}
