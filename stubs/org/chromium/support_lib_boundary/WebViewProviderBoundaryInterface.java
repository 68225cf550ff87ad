package org.chromium.support_lib_boundary;

/** Stand-in for the WebView support library's WebViewProviderBoundaryInterface (no members called). */
public interface WebViewProviderBoundaryInterface {
}
