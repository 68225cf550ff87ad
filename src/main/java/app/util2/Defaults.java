/*
 * Holds one int constant, DEFAULT, assigned 0 in the static initializer.
 */
package app.util2;

import java.util.LinkedHashMap;

public abstract class Defaults {
  public static final int DEFAULT;

  static {
    DEFAULT = 0;
    new LinkedHashMap<>(30);
  }
}
