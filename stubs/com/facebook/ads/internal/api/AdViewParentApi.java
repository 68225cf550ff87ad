/** Stand-in for the Meta Audience Network SDK's AdViewParentApi: configuration changes of an ad view. */
package com.facebook.ads.internal.api;

import android.content.res.Configuration;

public interface AdViewParentApi {
    void onConfigurationChanged(Configuration config);
}
