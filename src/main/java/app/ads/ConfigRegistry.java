/*
 * Holds one shared TertiaryAdConfig, created when this class initializes.
 */
package app.ads;

public abstract class ConfigRegistry {
    public static final TertiaryAdConfig instance = new TertiaryAdConfig();
}
