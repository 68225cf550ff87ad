package rewarded;

import interstitial.InterstitialAdHolder;

/** A loaded rewarded ad; c is told when the user earns the reward. */
public final class RewardedAdHolder extends InterstitialAdHolder {
    public final RewardListener c;

    public RewardedAdHolder(RewardListener c) {
        this.c = c;
    }

    public interface RewardListener {
        void onUserEarnedReward();
    }
}
