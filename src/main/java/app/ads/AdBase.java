package app.ads;

import java.util.HashMap;
import java.util.Map;

import ads.bridge.AdManager;
import ads.bridge.PurchaseEvent;
import app.analytics2.EventSender;
import app.attribution.CommonUtils;
import com.brilano.sdk.core.api.ATAdInfo;
import com.brilano.sdk.core.api.AdError;
import com.unity3d.player.StringFog;

/**
 * One ad unit: its names, its load state, and the reports of its load and show steps. The ad
 * types name their tag, placement and source differently; each name falls through to the next
 * one a subclass may give.
 */
public abstract class AdBase {
    public String adId;
    public String placementKey;
    public String sourceTag;
    public int retryCount;
    public double ecpm;
    public double priority;
    public boolean adPlayStatus;

    public String getAdKey() {
        return getAdUnitId();
    }

    public String getLogTag() {
        return getAdKey();
    }

    public String getAdUnitId() {
        return getProviderName();
    }

    public String getProviderName() {
        return "";
    }

    public String getAdPlacement() {
        return getPlacementId();
    }

    public String getPlacementId() {
        return getAdSlotName();
    }

    public String getAdSlotName() {
        return getAdType();
    }

    public String getAdType() {
        return "";
    }

    public String getAdSource() {
        return getTag();
    }

    public String getTag() {
        return getSdkName();
    }

    public String getSdkName() {
        return "";
    }

    public boolean isAdReady() {
        return false;
    }

    /** Hides the ad's view; ads without a view have nothing to hide. */
    public void reset() {
    }

    /** Drops the shown ad; ads without a view have nothing to drop. */
    public void clearAd() {
    }

    /** The app came back while already in the foreground; an ad without a view has nothing to redo. */
    public void onAppResumed() {
    }

    public void dismiss() {
        reset();
    }

    public void close() {
        clearAd();
    }

    public void notifyFailure() {
    }

    public void onFailed() {
        retryCount++;
    }

    public String describeAd(ATAdInfo info) {
        return String.valueOf(info);
    }

    /** Reports one step of this ad with its names, id and value, plus the extra values given. */
    public void reportAd(String eventName, ATAdInfo info, Map extra) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(StringFog.decrypt("", ""), getAdKey());
        map.put(StringFog.decrypt("", ""), getAdPlacement());
        map.put(StringFog.decrypt("", ""), getAdSource());
        map.put(StringFog.decrypt("", ""), adId);
        map.put(StringFog.decrypt("", ""), ecpm);
        if (info != null) {
            map.put(StringFog.decrypt("", ""), describeAd(info));
        }
        if (extra != null) {
            map.putAll(extra);
        }
        EventSender.trackEventWithMap(eventName, map);
    }

    public void trackAdEvent(String eventName, ATAdInfo info, Map extra) {
        reportAd(eventName, info, extra);
    }

    public void reportEmpty(Map extra) {
        reportAd(StringFog.decrypt("", ""), null, extra);
    }

    public void reportError(AdError error, String eventName, Map extra) {
        HashMap<String, Object> map = new HashMap<>();
        if (extra != null) {
            map.putAll(extra);
        }
        map.put(StringFog.decrypt("", ""), String.valueOf(error));
        reportAd(eventName, null, map);
    }

    public void reportFailure(String eventName) {
        reportAd(eventName, null, null);
    }

    public void reportRelease(String eventName) {
        reportAd(eventName, null, null);
    }

    public void markLoadStart() {
        reportAd(StringFog.decrypt("", ""), null, null);
    }

    public void onLoadStarted() {
        markLoadStart();
    }

    public void resetRequestState() {
        markLoadStart();
    }

    /** Reports the paid impression of a shown ad: its value per impression from the ecpm. */
    public void recordShow(ATAdInfo info) {
        PurchaseEvent event = new PurchaseEvent();
        event.orderId = adId;
        event.currency = StringFog.decrypt("", "");
        event.amount = ecpm / 1000;
        event.tag = getAdPlacement();
        event.sku = getAdKey();
        event.source = describeAd(info);
        event.timestamp = System.currentTimeMillis();
        AdManager.reportAdEvent(sourceTag, event);
    }

    public static String nowTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    public static void trackEvent(String eventName) {
        EventSender.trackEvent(eventName, "");
    }

    public static void trackLoaded(String eventName) {
        trackEvent(eventName);
    }

    public static void trackFail(String eventName) {
        trackEvent(eventName);
    }

    public static void trackStart(String eventName) {
        trackEvent(eventName);
    }

    public static void reportEvent(String eventName) {
        trackEvent(eventName);
    }

    public static void reportCompletion(String eventName) {
        trackEvent(eventName);
    }

    public static void logShowing(String message) {
        CommonUtils.logInfo(message);
    }

    public static void logNotReady(String message) {
        CommonUtils.logInfo(message);
    }
}
