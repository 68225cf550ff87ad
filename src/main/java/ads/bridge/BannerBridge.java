/*
 * Bridges the ad code to Unity: sendToUnity forwards a string result to a named GameObject method,
 * and the other methods schedule ad view work on the activity's UI thread. onBannerLoadStarted and
 * onBannerLoadRetry set entries in AdManager.loadingFlags and schedule a DelayedTask unless a
 * checked key is already present. showBanner either shows a ready ad or runs a failure task chosen
 * by the config's type.
 */
package ads.bridge;

import android.text.TextUtils;
import android.widget.FrameLayout;

import com.unity3d.player.StringFog;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import app.ads.AdBase;
import app.ads.AdConfigTable;
import app.ads.NativeAdConfig;
import app.ads.TertiaryAdConfig;
import app.analytics2.SdkConstants;
import app.analytics2.SdkDefaults;
import app.analytics2.SolarEngineInitializer;

import adviews.AdViewManager;
import adviews.BannerAdView;
import adviews.NativeAdView;
import adviews.TertiaryAdView;

import app.attribution.CommonUtils;

import callback.AdCallback;

import app.events.DelayedTask;
import strings.StringAppends;

// Sends results to Unity and runs ad display tasks on the UI thread.
public abstract class BannerBridge {
    public static UnityPlayerActivity activity;
    public static String gameObjectName;
    public static String callbackMethod;

    public static FrameLayout bannerContainer;
    public static BannerAdView bannerAdView;
    public static NativeAdView nativeAdView;
    public static TertiaryAdView tertiaryAdView;
    public static SolarEngineInitializer bannerLoader;
    public static SdkDefaults bannerView;
    public static SdkConstants bannerListener;
    public static final String TAG = StringFog.decrypt("", "");
    // minRatio: minimum requestCount/impressionCount ratio
    public static double minRatio = 0.11;
    /**
     * AdManager switches to the secondary interstitial when impressions exceed maxImpressions or
     * installs exceed maxRetries.
     */
    public static int maxImpressions = 50;
    public static int maxRetries = 5;

    /**
     * Does nothing unless adType, gameObjectName and callbackMethod are all non-empty, so both
     * static fields must be set before any result can reach Unity.
     */
    public static void sendToUnity(String adType) {
        if (!TextUtils.isEmpty(adType) && !TextUtils.isEmpty(gameObjectName)
            && !TextUtils.isEmpty(callbackMethod)) {
            StringBuilder str = new StringBuilder();
            str.append(StringFog.decrypt("", ""));
            StringAppends.appendAll(str, gameObjectName, "", "");
            str.append(callbackMethod).append(StringFog.decrypt("", "")).append(adType).append(StringFog.decrypt("", ""));
            CommonUtils.logInfoWithTag(TAG, str.toString());
            UnityPlayer.UnitySendMessage(gameObjectName, callbackMethod, adType);
        }
    }

    /**
     * With no activity set, the runnable is dropped after an error log rather than queued for
     * later.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (activity == null) {
            CommonUtils.logErrorWithTag(
                TAG,
                StringFog.decrypt("", "")
            );
            return;
        }
        activity.runOnUiThread(new com.unity3d.services.banners.view.a_2(runnable, 5));
    }

    public static void onBannerLoadStarted() {
        CommonUtils.logInfoWithTag(
            TAG,
            StringFog.decrypt("", "")
            + AdManager.loadingFlags
        );
        // The entry is written before the early-return check, so it stays in the map even when no
        // task is scheduled.
        AdManager.loadingFlags.put(StringFog.decrypt("", ""), Integer.valueOf(1));
        if (AdManager.loadingFlags.containsKey(StringFog.decrypt("", ""))) {
            return;
        }
        String message = StringFog.decrypt("", "");
        AdViewManager.getInstance();
        CommonUtils.logInfoWithTag(TAG, message + StringFog.decrypt("", ""));
        runOnUiThread(new DelayedTask(12));
    }

    public static void onBannerLoadRetry() {
        CommonUtils.logInfoWithTag(
            TAG,
            StringFog.decrypt("", "")
            + AdManager.loadingFlags
        );
        AdManager.loadingFlags.put(StringFog.decrypt("", ""), Integer.valueOf(1));
        if (AdManager.loadingFlags.containsKey(StringFog.decrypt("", ""))) {
            return;
        }
        runOnUiThread(new DelayedTask(14));
    }

    public static void showBanner(AdBase adBase, OaidFetchCallback priceCallback) {
        CommonUtils.logInfoWithTag(
            TAG,
            StringFog.decrypt("", "")
            + adBase
        );
        // Readiness is checked again here, so an ad that passed an earlier check can still take
        // the failure branch.
        if (adBase.isAdReady()) {
            runOnUiThread(new com.brilano.sdk.debug.contract.debuggerinfo.TaskRunnable(16, adBase, priceCallback));
        } else {
            String nativeFailedScreen = StringFog.decrypt("", "");
            // The failure task depends on the concrete config type: 16 for NativeAdConfig, 17 for
            // AdConfigTable, 15 for TertiaryAdConfig; any other type schedules no task and keeps
            // the default label.
            if (adBase instanceof NativeAdConfig) {
                runOnUiThread(new DelayedTask(16));
            } else if (adBase instanceof AdConfigTable) {
                nativeFailedScreen = StringFog.decrypt("", "");
                runOnUiThread(new DelayedTask(17));
            } else if (adBase instanceof TertiaryAdConfig) {
                nativeFailedScreen = StringFog.decrypt("", "");
                runOnUiThread(new DelayedTask(15));
            }
            adBase.notifyFailure();
            CommonUtils.logInfoWithTag(
                TAG,
                StringFog.decrypt("", "")
                + nativeFailedScreen
            );
            AdCallback.logFailure(nativeFailedScreen + StringFog.decrypt("", ""));
        }
    }

}
