package n6;

import java.util.HashMap;

import interstitial.InterstitialAdHolder;

/** Loaded ads kept by request id until they are shown. */
public final class a_2 {
    public final HashMap<String, InterstitialAdHolder> b = new HashMap<>();
}
