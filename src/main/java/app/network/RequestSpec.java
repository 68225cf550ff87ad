/*
 * Holds the target of one request (host, path, port, method code, timeout and owning stack) and
 * builds its URL on demand, caching it after the first build.
 */
package app.network;

import android.text.TextUtils;

import androidx.core.view.RetryPolicy;

import app.conversion.HttpStack;
import app.fragments.FragmentUtils;

public final class RequestSpec {
    public RetryPolicy retryPolicy;
    public final int kind;
    public final int method;
    public int timeoutMs;
    public final int port;
    public final HttpStack stack;
    public final String host;
    public final String path;
    public String cachedUrl;

    public RequestSpec(HttpStack stack, int kind, String host, String path, int method, int port) {
        this.stack = stack;
        this.kind = kind;
        this.host = host;
        this.method = method;
        this.port = port;
        this.path = path;
    }

    /**
     * An empty host returns "" without caching anything. Otherwise the first call joins host and
     * path with concatPair when host already ends in '/', or with concatStrings and a '/' between
     * them, and later calls return the cached string, since host and path are final.
     */
    public final String getUrl() {
        String host = this.host;
        boolean emptyHost = TextUtils.isEmpty(host);
        if (emptyHost) {
            return "";
        }
        String cachedUrl = this.cachedUrl;
        boolean emptyCachedUrl = TextUtils.isEmpty(cachedUrl);
        if (!emptyCachedUrl) {
            return this.cachedUrl;
        }
        boolean endsWithSlash = host.endsWith("/");
        String path = this.path;
        if (endsWithSlash) {
            String joined = FragmentUtils.concatPair(host, path);
            this.cachedUrl = joined;
        } else {
            String joined = FragmentUtils.concatStrings(host, "/", path);
            this.cachedUrl = joined;
        }
        return this.cachedUrl;
    }
}
