/** Stand-in for the Vungle ads SDK's DownloadRequest: one asset download request. */
package com.vungle.ads.internal.downloader;

public class DownloadRequest {
}
