/*
 * Tests a MaskValued object: true when its mask ANDed with this mask equals its value. For
 * example, masks 0b1100 and 0b0110 give 0b0100, which matches a value of 4.
 */
package app.util;

import app.functions.Getter1;

public final class MaskPredicate implements Getter1 {
    public final int mask;

    public MaskPredicate(final int mask) {
        this.mask = mask;
    }

    @Override
    public final Object invoke(final Object object) {
        final MaskValued maskValued = (MaskValued) object;
        return Boolean.valueOf((maskValued.getMask() & this.mask) == maskValued.getValue());
    }
}
