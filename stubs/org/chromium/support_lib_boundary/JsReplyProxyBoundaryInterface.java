package org.chromium.support_lib_boundary;

/** Stand-in for the WebView support library's JsReplyProxyBoundaryInterface. */
public interface JsReplyProxyBoundaryInterface {
    void postMessage(String message);
}
