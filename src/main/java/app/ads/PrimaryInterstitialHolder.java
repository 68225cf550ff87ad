package app.ads;

public abstract class PrimaryInterstitialHolder {
    public static final PrimaryInterstitialAd instance = new PrimaryInterstitialAd();
}
