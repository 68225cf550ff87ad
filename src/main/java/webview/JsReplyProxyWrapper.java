package webview;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

/** Wraps the provider's reply proxy of a JavaScript message channel. */
public final class JsReplyProxyWrapper {
    public final JsReplyProxyBoundaryInterface boundary;

    public JsReplyProxyWrapper(JsReplyProxyBoundaryInterface boundary) {
        this.boundary = boundary;
    }
}
