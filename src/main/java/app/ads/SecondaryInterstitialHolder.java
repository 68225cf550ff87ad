/*
 * Holds the single SecondaryInterstitialAd that AdLoadTask uses for index 1.
 */
package app.ads;

public abstract class SecondaryInterstitialHolder {
    public static final SecondaryInterstitialAd instance = new SecondaryInterstitialAd();
}
