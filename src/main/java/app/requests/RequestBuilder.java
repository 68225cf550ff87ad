/*
 * Puts a view tree string, the app id and fixed platform and request-type values into a Bundle for
 * one indexing upload.
 */
package app.requests;

import android.os.Bundle;

import com.facebook.AccessToken;

/**
 * Builds the parameters of a view-indexing upload.
 */
public final class RequestBuilder {
    public static Bundle buildIndexingRequest(String tree, AccessToken accessToken, String appId) {
        Bundle params = new Bundle();
        params.putString("tree", tree);
        params.putString("app_id", appId);
        params.putString("platform", "android");
        params.putString("request_type", "app_indexing");
        // With no access token, the access_token key is left out of the bundle entirely; otherwise
        // it holds the token's f0 field.
        if (accessToken != null) {
            params.putString("access_token", accessToken.f0);
        }
        return params;
    }
}
