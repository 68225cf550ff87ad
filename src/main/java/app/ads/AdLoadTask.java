/*
 * Runnable that sets up one ad unit when run, handing the stored activity and the context's
 * current config to the unit chosen by index.
 */
package app.ads;

import android.app.Activity;

public final class AdLoadTask implements Runnable {
    public final AdContext target;
    public final Activity activity;
    public final int index;

    public AdLoadTask(AdContext target, Activity activity, int index) {
        this.target = target;
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        // index picks which ad unit gets set up with the current config
        switch (index) {
            case 0 -> PrimaryInterstitialHolder.instance.loadAd(activity, target.adConfig);
            case 1 -> SecondaryInterstitialHolder.instance.loadAd(activity, target.adConfig);
            case 2 -> RewardAdRegistry.instance.initAd(activity, target.adConfig);
            // Any index other than 0, 1 or 2, negative ones included, goes to the reward source
            // registry.
            default -> RewardAdSourceRegistry.instance.initAd(activity, target.adConfig);
        }
    }
}
