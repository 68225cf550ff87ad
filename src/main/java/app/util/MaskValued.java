/*
 * Supplies the mask and value pair that MaskPredicate compares.
 */
package app.util;

public interface MaskValued {
    int getMask();

    int getValue();
}
