/*
 * Holds one shared SecondaryAdConfig, created when this class is first initialized.
 */
package app.ads;

public abstract class NativeAdDefaults {

    public static final SecondaryAdConfig DEFAULTS = new SecondaryAdConfig();
}
