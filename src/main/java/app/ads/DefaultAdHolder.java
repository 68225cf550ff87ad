package app.ads;

public abstract class DefaultAdHolder {
    public static final NativeAdConfig instance = new NativeAdConfig();
    public static final NativeAdConfig config = instance;
    public static final NativeAdConfig defaultAd = instance;
}
