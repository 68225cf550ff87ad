/*
 * Fills a lookup table once, at class load, that switch statements over LazyThreadSafetyMode use,
 * so their case numbers do not depend on the enum's constant order.
 */
package app.functional;

import kotlin.LazyThreadSafetyMode;

/**
 * Maps each LazyThreadSafetyMode ordinal to its switch case index.
 */
public abstract class LazyModeOrdinalMap {

    public static final int[] $SwitchMap$kotlin$LazyThreadSafetyMode;

    static {
        // The table is sized to the enum's current constant count, and any slot left at 0 has no
        // case.
        int[] ordinals = new int[LazyThreadSafetyMode.values().length];
        // Each store is guarded, so a constant missing at runtime leaves its slot unset instead of
        // failing class initialization.
        try {
            ordinals[LazyThreadSafetyMode.SYNCHRONIZED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[LazyThreadSafetyMode.PUBLICATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[LazyThreadSafetyMode.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$kotlin$LazyThreadSafetyMode = ordinals;
    }

}
