/*
 * Holds one shared RewardVideoAdSourceA, created when this class initializes.
 */
package app.ads;

public abstract class RewardAdRegistry {
    public static final RewardVideoAdSourceA instance = new RewardVideoAdSourceA();
}
