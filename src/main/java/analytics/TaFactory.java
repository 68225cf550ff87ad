/*
 * Funnels track calls into the analytics SDK under this config's appId. A property Map is turned
 * into a JSONObject first, and any call made before initialized is set is logged and dropped.
 */
package analytics;

import java.util.Map;

import org.json.JSONObject;

import app.attribution.CommonUtils;
import cn.thinkingdata.analytics.TDAnalyticsAPI;
import tracking.TrackingConfig;

/** Sends events to the analytics SDK instance of appId once it is started. */
public final class TaFactory extends TrackingConfig {
    public void track(String eventName) {
        trackWithProperties(eventName, null);
    }

    public void track(String eventName, Map properties) {
        // A null map stays null, so the event is sent with no properties.
        trackWithProperties(eventName, properties == null ? null : new JSONObject(properties));
    }

    public void trackWithProperties(String eventName, JSONObject properties) {
        if (!initialized) {
            CommonUtils.logErrorWithTag("TaFactory", "sdk not init, ignore call track");
            return;
        }
        TDAnalyticsAPI.track(eventName, properties, appId);
    }
}
