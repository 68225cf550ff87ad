package attribution;

import app.attribution.CommonUtils;
import app.delegate.DispatchAdapter;

import org.json.JSONObject;

/**
 * Hands the attribution result to the game's callback, once the start has finished.
 */
public final class AttributionHolder {
    public static volatile boolean initFinished;

    /** startTime is the wall-clock ms at which the attribution start was asked for. */
    public static void deliverAttribution(long startTime, JSONObject attribution, DispatchAdapter adapter) {
        long cost = System.currentTimeMillis() - startTime;
        CommonUtils.logInfoWithTag("SolarFactory", "onAttributionSuccess cost: " + cost + "ms, data: " + attribution);
        ((com.google.firebase.messaging.b_2) adapter.getTarget()).onResult(attribution.toString());
    }
}
