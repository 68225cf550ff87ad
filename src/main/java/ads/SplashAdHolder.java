/*
 * Holds the one shared SplashAd, created when this class loads.
 */
package ads;

import app.ads.SplashAd;

public abstract class SplashAdHolder {
    public static final SplashAd splashAd = new SplashAd();
}
