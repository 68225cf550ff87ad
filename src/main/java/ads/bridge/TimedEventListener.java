/*
 * Listens to a tracking event. When the event ends, it logs how long ago the listener was built
 * and copies four string values from the event's JSON payload into analytics super properties. An
 * empty payload, or one the converter returns as null, sets nothing. A payload that parses but
 * lacks one of the keys goes to the catch path, which sets a single fallback property.
 */
package ads.bridge;

import android.text.TextUtils;

import cn.thinkingdata.analytics.TDAnalyticsAPI;

import com.unity3d.player.JsonConverter;
import com.unity3d.player.StringFog;

import java.util.HashMap;

import org.json.JSONObject;

import analytics.TaFactory;
import analytics.TrackingHolder;

import app.attribution.CommonUtils;

import listeners.EventListener2;
import listeners.TrackingEvent;

// Reads the JSON payload of a finished event and hands its values to
// TDAnalyticsAPI.setSuperProperties(); on a parse error a fallback property is set instead.
public final class TimedEventListener extends EventListener2 {
    public long lastTime;
    public final long startTime;

    /**
     * startTime is fixed at construction, so onEventEnd measures elapsed milliseconds from here,
     * not from onEventStart.
     */
    public TimedEventListener(long startTime) {
        super();
        this.startTime = startTime;
    }

    @Override
    public final void onEventStart(TrackingEvent trackingEvent) {
        String TAG = StringFog.decrypt("", "");
        CommonUtils.logErrorWithTag(TAG, StringFog.decrypt("", "") + trackingEvent);
    }

    @Override
    public final void onEventEnd(TrackingEvent trackingEvent) {
        String TAG = StringFog.decrypt("", "");
        CommonUtils.logInfoWithTag(TAG, StringFog.decrypt("", "") + (System.currentTimeMillis() - this.startTime));
        CommonUtils.logInfoWithTag(TAG, StringFog.decrypt("", "") + trackingEvent);
        String payload = trackingEvent.payload;
        if (!TextUtils.isEmpty(payload)) {
            JSONObject object = JsonConverter.getJSONObject(payload);
            if (object != null) {
                try {
                    // JSONObject.getString throws JSONException for a missing key, which sends
                    // control to the catch block before any property is set.
                    String valueOf = TextUtils.isEmpty(object.getString(StringFog.decrypt("", ""))) ? "" : object.getString(StringFog.decrypt("", ""));
                    String valueOf2 = TextUtils.isEmpty(object.getString(StringFog.decrypt("", ""))) ? "" : object.getString(StringFog.decrypt("", ""));
                    String valueOf3 = TextUtils.isEmpty(object.getString(StringFog.decrypt("", ""))) ? "" : object.getString(StringFog.decrypt("", ""));
                    String valueOf4 = !TextUtils.isEmpty(object.getString(StringFog.decrypt("", ""))) ? object.getString(StringFog.decrypt("", "")) : "";
                    HashMap hashMap = new HashMap(5);
                    hashMap.put(StringFog.decrypt("", ""), valueOf);
                    hashMap.put(StringFog.decrypt("", ""), valueOf2);
                    hashMap.put(StringFog.decrypt("", ""), valueOf3);
                    hashMap.put(StringFog.decrypt("", ""), valueOf4);
                    TaFactory taFactory = TrackingHolder.instance;
                    // Both paths only log and skip setSuperProperties while the tracker is not
                    // initialized.
                    if (!taFactory.initialized) {
                        CommonUtils.logErrorWithTag("TaFactory", "sdk not init, ignore call setSuperProperties");
                        return;
                    }
                    TDAnalyticsAPI.setSuperProperties(new JSONObject(hashMap), taFactory.appId);
                    return;
                } catch (Exception e2) {
                    CommonUtils.logErrorWithTag(StringFog.decrypt("", ""), StringFog.decrypt("", "") + e2);
                    HashMap hashMap2 = new HashMap(1);
                    hashMap2.put(StringFog.decrypt("", ""), StringFog.decrypt("", ""));
                    TaFactory taFactory = TrackingHolder.instance;
                    if (!taFactory.initialized) {
                        CommonUtils.logErrorWithTag("TaFactory", "sdk not init, ignore call setSuperProperties");
                        return;
                    }
                    TDAnalyticsAPI.setSuperProperties(new JSONObject(hashMap2), taFactory.appId);
                    return;
                }
            }
        }
    }

}
