/*
 * Builds once, at class load, a table from KVariance ordinals to switch case numbers 1 to 3;
 * unmapped slots stay 0.
 */
package app.reflect;

import kotlin.reflect.KVariance;

public abstract class VarianceSwitchMap {
  // Maps each KVariance constant's ordinal to its switch case index.
  public static final int[] $SwitchMap$kotlin$reflect$KVariance;

  static {
    int[] mapping = new int[KVariance.values().length];
    // Each entry is guarded on its own, so a constant absent at runtime leaves only its slot at 0.
    try {
      mapping[KVariance.INVARIANT.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[KVariance.IN.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[KVariance.OUT.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$kotlin$reflect$KVariance = mapping;
  }
}
