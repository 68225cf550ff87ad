package org.chromium.support_lib_boundary;

/** Stand-in for the WebView support library's WebkitToCompatConverterBoundaryInterface (no members called). */
public interface WebkitToCompatConverterBoundaryInterface {
}
