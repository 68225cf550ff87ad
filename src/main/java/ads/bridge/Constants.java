/*
 * Holds defaultCode, which is fixed at 0 when the class first initializes.
 */
package ads.bridge;

import com.unity3d.player.StringFog;

/**
 * 常量定义
 */public abstract class Constants {
    public static final int defaultCode;

    static {
        defaultCode = 0;
        StringFog.decrypt("", "");
    }
}
