/*
 * Defines DEFAULT_VALUE as zero and runs thirty decrypt calls once, when the class is initialized.
 */
package app.metrics;

import com.unity3d.player.StringFog;

public abstract class Defaults {

    /**
     * As a compile-time constant it is inlined at each use, so reading it neither loads the class
     * nor runs the static block below.
     */
    public static final int DEFAULT_VALUE = 0;

    // The decrypted values are not kept.
    static {
        // The calls run in order; an exception thrown here fails class initialization, and later
        // uses of Defaults then throw NoClassDefFoundError.
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
    }

}
