package org.chromium.support_lib_boundary;

/** Stand-in for the WebView support library's StaticsBoundaryInterface (no members called). */
public interface StaticsBoundaryInterface {
}
