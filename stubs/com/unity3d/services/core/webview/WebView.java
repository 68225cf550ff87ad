/** Stand-in for the Unity Ads SDK's WebView: the SDK web view; insets pass through unchanged. */
package com.unity3d.services.core.webview;

import android.view.View;

public class WebView {
    public static <T> T a(WebView webView, View view, T insets) {
        return insets;
    }
}
