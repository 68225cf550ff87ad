/*
 * Holds one shared TAG string, set from a decrypt call when the class loads.
 */
package app.metrics;

import static com.unity3d.player.StringFog.decrypt;

public abstract class ConfigStrings {
  public static final String TAG=decrypt("", "");

}
