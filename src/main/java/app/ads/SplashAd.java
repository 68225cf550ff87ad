/*
 * Splash ad unit that reports its key, placement and source. It starts a load on a static
 * ATSplashAd once one has been set.
 */
package app.ads;

import android.app.Activity;

import com.brilano.sdk.splashad.api.ATSplashAd;
import com.unity3d.player.StringFog;

public final class SplashAd extends AdBase {
    public static final String adKey = StringFog.decrypt("", "");
    public static long loadStartTime = 0;
    public static long showTime = 0;
    public static ATSplashAd splashAd;
    public Activity activity;
    @Override
    public String getAdKey() {
        return adKey;
    }

    @Override
    public String getAdPlacement() {
        return StringFog.decrypt("", "");
    }

    @Override
    public String getAdSource() {
        return StringFog.decrypt("", "");
    }

    public void loadSplashAd() {
        // Does nothing while splashAd is null; both timestamps take the current time just before
        // the load starts.
        if (splashAd != null) {
            loadStartTime = System.currentTimeMillis();
            showTime = System.currentTimeMillis();
            markLoadStart();
            splashAd.loadAd();
        }
    }
}
