package interstitial;

/** A loaded full-screen ad, kept in the ad store under its request id until it is shown. */
public class InterstitialAdHolder {
}
