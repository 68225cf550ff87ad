/*
 * Returns a value chosen by selector on each call. Selector 0 gives a new map from each
 * CharDirectionality's getValue to that constant, and any other selector gives the current time in
 * milliseconds.
 */
package app.util;

import kotlin.text.CharDirectionality;

import app.functions.Accessor;

public final class SuppliedValue implements Accessor {
    public final int selector;

    public SuppliedValue(final int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            default: {
                return System.currentTimeMillis();
            }

            case 0: {
                // Collectors.toMap throws IllegalStateException if two constants share a value.
                return java.util.Arrays.stream(CharDirectionality.values()).collect(java.util.stream.Collectors.toMap(CharDirectionality::getValue, c -> c));
            }
        }
    }
}
