/** Stand-in for the SmartDigi SDK's WebViewController: runs script in the given web view. */
package com.smartdigimkt.web;

import android.webkit.WebView;
import com.smartdigimkt.ui.WebContainer;

public class WebViewController {
    public static void runWithWebView(WebViewController controller, WebView webView, String script, String extra) {
        if (webView != null) {
            webView.evaluateJavascript(script, null);
        }
    }

    public static void runWithContainer(WebViewController controller, WebContainer container, String view, String script) {
    }
}
