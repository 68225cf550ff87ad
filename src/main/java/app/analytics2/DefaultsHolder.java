/*
 * Holds one shared SdkDefaults instance, exposed under the name constants.
 */
package app.analytics2;

public abstract class DefaultsHolder {
    public static final SdkDefaults constants = new SdkDefaults();
}
