/*
 * Holds the NativeAdConfig that NativeAdView uses when no ad is given.
 */
package app.ads;

public abstract class DefaultAdHolder {
    public static final NativeAdConfig instance = new NativeAdConfig();
}
