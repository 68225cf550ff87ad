/*
 * Applies a deferred open-API call when run; every kind falls into the one branch, storing value
 * as the engine's visitor id, in preferences and in the cache.
 */
package props;

import android.text.TextUtils;

import app.attribution.SolarEngineCore;
import app.tracking.CacheStore;
import app.tracking3.PreferenceManager;

/**
 * An open-API call made before the preferences were ready, run once they are.
 * Kind 4: setVisitorID(value).
 */
public final class DeferredCall implements Runnable {
    public final String value;
    public final int kind;

    public DeferredCall(String value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4:
            default:
                SolarEngineCore.getInstance().visitorId = value;
                // Preferences get an empty string for null, while the cache below is only written
                // for a non-empty id.
                PreferenceManager.getInstance().putString("visitor_id", value == null ? "" : value);
                if (!TextUtils.isEmpty(value)) {
                    CacheStore.put("_visitor_id", value);
                }
        }
    }
}
