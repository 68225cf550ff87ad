/*
 * Holds one shared SdkConstants instance, created when the class loads.
 */
package app.analytics2;

public abstract class ConstantsHolder {
    public static final SdkConstants constants = new SdkConstants();
}
