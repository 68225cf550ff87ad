/*
 * Decides which ad to display when an interstitial is requested, and reports ad revenue events.
 * showInterstitialIfReady reads remote flags from AdConfigHolder.commonData and daily counts from
 * DailyStats. It then tries three ads in turn and shows the first that is ready: the source picked
 * by selectAdSource, then the primary interstitial, then the secondary one. A selectAdSource pick
 * goes through BannerBridge.showBanner and sets an entry in loadingFlags, which clearPendingLoads
 * later consumes by calling back into BannerBridge. If nothing is ready, a DelayedTask is posted
 * to the main thread two seconds later.
 */
package ads.bridge;

import android.os.Handler;
import android.os.Looper;

import com.brilano.sdk.interstitial.api.ATInterstitial;
import com.unity3d.player.StringFog;
import com.unity3d.player.UnityPlayerActivity;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import app.ads.AdBase;
import app.ads.AdConfigTable;
import app.ads.ConfigHolder;
import app.ads.DefaultAdHolder;
import app.ads.InterstitialAdBase;
import app.ads.NativeAdConfig;
import ads.NativeAdsConfig;
import app.ads.PrimaryInterstitialHolder;
import app.ads.SecondaryInterstitialAd;
import app.ads.SecondaryInterstitialHolder;
import app.ads.TertiaryAdConfig;
import app.ads.ConfigRegistry;

import analytics.TrackingHolder;

import app.attribution.CommonUtils;

import app.metrics.DailyStats;

import app.ads.AdConfigHolder;

import callback.AdCallback;

import app.events.DelayedTask;

// Chooses which ad to show and keeps the flags of pending banner loads.
public abstract class AdManager {
    public static String appId;
    public static final String TAG = StringFog.decrypt("", "");
    public static UnityPlayerActivity activity;
    /**
     * Bound to the main looper, so tasks posted here run on the UI thread whichever thread posts
     * them.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static String adSource = StringFog.decrypt("", "");

    // pending load flags, cleared by clearPendingLoads()
    public static final HashMap loadingFlags = new HashMap(3);

    /**
     * Copies seven event fields plus sourceTag into an insertion-ordered map, so the tracker
     * receives them in the order added, all under one event name; a null event throws
     * NullPointerException at the first field read.
     */
    public static void reportAdEvent(String sourceTag, PurchaseEvent event) {
        LinkedHashMap attributes = new LinkedHashMap();
        attributes.put(StringFog.decrypt("", ""), event.orderId);
        attributes.put(StringFog.decrypt("", ""), event.currency);
        attributes.put(StringFog.decrypt("", ""), event.amount);
        attributes.put(StringFog.decrypt("", ""), sourceTag);
        attributes.put(StringFog.decrypt("", ""), event.tag);
        attributes.put(StringFog.decrypt("", ""), event.sku);
        attributes.put(StringFog.decrypt("", ""), event.source);
        attributes.put(StringFog.decrypt("", ""), event.timestamp);
        TrackingHolder.instance.track(StringFog.decrypt("", ""), attributes);
    }

    public static String sourceName;
    public static String adUnitId;
    public static String placementId;

    /**
     * One key is dropped unconditionally, then each of two other keys, if present, triggers its
     * BannerBridge handler before it is removed; on an empty map this only logs.
     */
    public static void clearPendingLoads() {
        CommonUtils.logInfoWithTag(
            TAG,
            StringFog.decrypt("", "") + loadingFlags
        );
        loadingFlags.remove(StringFog.decrypt("", ""));
        if (loadingFlags.containsKey(StringFog.decrypt("", ""))) {
            // The key is removed only after this call returns, so the handler runs while the entry
            // is still in the map.
            BannerBridge.onBannerLoadStarted();
            loadingFlags.remove(StringFog.decrypt("", ""));
        }
        if (loadingFlags.containsKey(StringFog.decrypt("", ""))) {
            BannerBridge.onBannerLoadRetry();
            loadingFlags.remove(StringFog.decrypt("", ""));
        }
    }

    /**
     * Returns the default config unless adSource matches a set value, ignoring case. In that case
     * the table wins when its priority is at least the tertiary one and it is ready; otherwise the
     * tertiary config is returned without checking its readiness. Example: priorities 3.0 and 3.0
     * with the table not ready give the tertiary config, while 3.0 against 2.0 with the table
     * ready gives the table.
     */
    public static AdBase selectAdSource() {
        NativeAdConfig config = DefaultAdHolder.instance;
        if (StringFog.decrypt("", "").equalsIgnoreCase(adSource)) {
            AdConfigTable table = ConfigHolder.instance;
            TertiaryAdConfig tertiary = ConfigRegistry.instance;
            StringBuilder sb = new StringBuilder();
            sb.append(StringFog.decrypt("", ""))
              .append(table.priority)
              .append(StringFog.decrypt("", ""))
              .append(tertiary.priority);
            CommonUtils.logInfoWithTag(TAG, sb.toString());
            // non-short-circuit: isAdReady() is always called
            if (table.priority >= tertiary.priority & table.isAdReady()) {
                return table;
            }
            return tertiary;
        }
        return config;
    }

    public static void showInterstitialIfReady() {
        CommonUtils.logInfoWithTag(
            TAG,
            StringFog.decrypt("", "")
        );
        CommonUtils.logInfoWithTag(
            TAG,
            StringFog.decrypt("", "")
        );
        boolean secondaryReady = false;
        boolean enabled;
        boolean forceSecondary;
        // Without remote config, enabled is true and forceSecondary false; with it, each value
        // must be a String or the cast throws, and a missing value leaves enabled true because
        // equalsIgnoreCase(null) returns false.
        Map remoteConfig = AdConfigHolder.commonData;
        if (remoteConfig != null) {
            String enabledValue = (String) remoteConfig.get(StringFog.decrypt("", ""));
            enabled = !StringFog.decrypt("", "").equalsIgnoreCase(enabledValue);
            String forceValue = (String) remoteConfig.get(StringFog.decrypt("", ""));
            forceSecondary = StringFog.decrypt("", "").equalsIgnoreCase(forceValue);
        } else {
            enabled = true;
            forceSecondary = false;
        }
        CommonUtils.logInfoWithTag(
            TAG,
            StringFog.decrypt("", "")
            + enabled
            + StringFog.decrypt("", "")
            + forceSecondary
        );
        InterstitialAdBase primary = PrimaryInterstitialHolder.instance;
        SecondaryInterstitialAd secondary = SecondaryInterstitialHolder.instance;
        int impressionCount = DailyStats.getImpressionCount();
        int installCount = DailyStats.getInstallCount();
        CommonUtils.logInfoWithTag(
            TAG,
            StringFog.decrypt("", "")
            + impressionCount
            + StringFog.decrypt("", "")
            + installCount
        );
        int active;
        // Three conditions each replace primary with secondary and clear active: impressions above
        // maxImpressions, installs above maxRetries, or the remote force flag. Example: with
        // maxImpressions 50, 51 impressions trigger the swap but 50 do not.
        if (impressionCount > BannerBridge.maxImpressions) {
            CommonUtils.logInfoWithTag(
                TAG,
                StringFog.decrypt("", "")
            );
            active = 0;
            primary = secondary;
        } else {
            active = 1;
        }
        if (installCount > BannerBridge.maxRetries) {
            CommonUtils.logInfoWithTag(
                TAG,
                StringFog.decrypt("", "")
            );
            active = 0;
            primary = secondary;
        }
        if (forceSecondary) {
            CommonUtils.logInfoWithTag(
                TAG,
                StringFog.decrypt("", "")
            );
            active = 0;
            primary = secondary;
        }
        StringBuilder str = new StringBuilder()
            .append(StringFog.decrypt("", ""));
        str.append(DailyStats.getImpressionCount())
           .append(StringFog.decrypt("", ""))
           .append(BannerBridge.maxImpressions)
           .append(StringFog.decrypt("", ""));
        int requestCount = DailyStats.getRequestCount();
        CommonUtils.logInfoWithTag(
            primary.getAdKey(),
            StringFog.decrypt("", "")
            + requestCount
            + StringFog.decrypt("", "")
            + DailyStats.getImpressionCount()
        );
        double adShowRatio;
        // A zero count gives 0.0 instead of dividing by zero. Example: 12 requests over 4
        // impressions give 3.0 before formatting. Locale.US keeps a dot as the separator so
        // BigDecimal can parse the text.
        if (DailyStats.getImpressionCount() > 0) {
            // requestCount / impressionCount, rounded through DecimalFormat
            double ratio = (double) requestCount / DailyStats.getImpressionCount();
            String formatted = new DecimalFormat(StringFog.decrypt("", ""), DecimalFormatSymbols.getInstance(Locale.US)).format(ratio);
            adShowRatio = new BigDecimal(formatted).doubleValue();
        } else {
            adShowRatio = 0.0;
        }
        CommonUtils.logInfoWithTag(
            TAG,
            str.append(adShowRatio)
               .append(StringFog.decrypt("", ""))
               .append(BannerBridge.minRatio)
               .toString()
        );
        // Each selectAdSource call re-reads the holders and logs again, so the priority, the
        // readiness and the ad shown come from three separate evaluations.
        double adSourcePriority = selectAdSource().priority;
        boolean adSourceReady = selectAdSource().isAdReady();
        // After a swap above, these values describe the secondary ad, so primaryReady and
        // secondaryReady then read the same interstitial.
        double primaryPriority = primary.priority;
        ATInterstitial primaryInterstitial = primary.interstitialAd;
        boolean primaryReady;
        if (primaryInterstitial != null) {
            primaryReady = primaryInterstitial.isAdReady();
        } else {
            primaryReady = false;
        }
        double secondaryPriority = secondary.priority;
        ATInterstitial secondaryInterstitial = secondary.interstitialAd;
        if (secondaryInterstitial != null) {
            secondaryReady = secondaryInterstitial.isAdReady();
        }
        CommonUtils.logInfoWithTag(
            TAG,
            StringFog.decrypt("", "")
            + enabled
            + StringFog.decrypt("", "")
            + "true"
        );
        CommonUtils.logInfoWithTag(
            TAG,
            StringFog.decrypt("", "")
            + adSourceReady
            + StringFog.decrypt("", "")
            + primaryReady
            + StringFog.decrypt("", "")
            + secondaryReady
        );
        CommonUtils.logInfoWithTag(
            TAG,
            StringFog.decrypt("", "")
            + adSourcePriority
            + StringFog.decrypt("", "")
            + primaryPriority
            + StringFog.decrypt("", "")
            + secondaryPriority
        );
        // The flag is set before the handoff so clearPendingLoads can act on it later; showBanner
        // checks readiness again and falls to its failure path if the ad is no longer ready.
        if (enabled && adSourceReady) {
            loadingFlags.put(
                StringFog.decrypt("", ""),
                Integer.valueOf(1)
            );
            OaidFetchCallback oaidFetchCallback = new OaidFetchCallback();
            AdBase selected = selectAdSource();
            CommonUtils.logInfoWithTag(
                TAG,
                StringFog.decrypt("", "")
                + selected.getAdKey()
            );
            AdCallback.logEvent(
                StringFog.decrypt("", "")
                + selected.getAdKey()
            );
            BannerBridge.showBanner(selected, oaidFetchCallback);
            return;
        }
        if (primaryReady) {
            CommonUtils.logInfoWithTag(
                TAG,
                StringFog.decrypt("", "")
                + primary.getAdKey()
            );
            AdCallback.logEvent(
                StringFog.decrypt("", "")
            );
            primary.show(null);
            if (active != 0) {
                long ms = System.currentTimeMillis();
            }
            return;
        }
        if (secondaryReady) {
            CommonUtils.logInfoWithTag(
                TAG,
                StringFog.decrypt("", "")
                + SecondaryInterstitialAd.secondaryKey
            );
            AdCallback.logEvent(
                StringFog.decrypt("", "")
            );
            secondary.show(null);
            return;
        }
        // No ad was ready, so the failure is logged and reported and a retry task is scheduled on
        // mainHandler.
        CommonUtils.logErrorWithTag(
            TAG,
            StringFog.decrypt("", "")
        );
        NativeAdsConfig.logServerMarker(StringFog.decrypt("", ""));
        AdCallback.logFailure(StringFog.decrypt("", ""));
        CommonUtils.logErrorWithTag(
            TAG,
            StringFog.decrypt("", "")
        );
        mainHandler.postDelayed(new DelayedTask(10), 2000L);
    }
}
