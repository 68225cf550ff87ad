/*
 * Holds one shared RewardVideoAdSourceB, created when this class initializes.
 */
package app.ads;

public abstract class RewardAdSourceRegistry {

    public static final RewardVideoAdSourceB instance = new RewardVideoAdSourceB();
}
