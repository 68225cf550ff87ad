/*
 * Once the ad SDK is started, start queues four ad-load tasks, binds and loads the shared splash
 * ad, sets up three more units through initNative with ids from config, then messages the game.
 */
package sdk;

import android.text.TextUtils;

import com.brilano.sdk.splashad.api.ATSplashAd;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import ads.SplashAdHolder;
import app.ads.AdContext;
import app.ads.AdLoadTask;
import app.ads.ConfigHolder;
import app.ads.ConfigRegistry;
import app.ads.DefaultAdHolder;
import app.ads.SplashAd;
import app.analytics2.AdSettings;
import app.callbacks.CallbackHolder;
import app.metrics.ReportData;

/** After the ad SDK is started: sets up and loads every ad unit, then tells the game. */
public final class AdInitializer {
    public final UnityPlayerActivity activity;
    public final ReportData config;

    public AdInitializer(UnityPlayerActivity activity, ReportData config) {
        this.activity = activity;
        this.config = config;
    }

    public void start(String message) {
        AdContext context = AdSettings.getAdContext();
        // Each index 0 to 3 gets its own AdLoadTask posted to the main handler, so the loads run
        // later, not inside this call.
        for (int i = 0; i < 4; i++) {
            AdContext.mainHandler.post(new AdLoadTask(context, activity, i));
        }
        SplashAd splash = SplashAdHolder.splashAd;
        // The holder's activity is set before the ATSplashAd is built around it and loaded.
        splash.activity = activity;
        SplashAd.splashAd = new ATSplashAd(activity, config.creative, new CallbackHolder(splash));
        splash.loadSplashAd();
        DefaultAdHolder.instance.initNative(activity, config.medium);
        ConfigHolder.instance.initNative(activity, config.content);
        ConfigRegistry.instance.initNative(activity, config.placement);
        // The game hears message only when both the callback name and parameter are non-empty.
        if (!TextUtils.isEmpty(AdSettings.initCallbackName) && !TextUtils.isEmpty(AdSettings.initCallbackParam)) {
            UnityPlayer.UnitySendMessage(AdSettings.initCallbackName, AdSettings.initCallbackParam, message);
        }
    }
}
