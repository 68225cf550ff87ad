package app.analytics2;

import android.widget.FrameLayout;

import com.unity3d.player.StringFog;

import app.ads.AdContext;
import app.ads.AdContextHolder;

/** State of the ad SDK start and the game's init-finished callback; container holds the ad views. */
public abstract class AdSettings {
    public static final String tag = StringFog.decrypt("", "");
    public static boolean initialized;
    public static String initCallbackName;
    public static String initCallbackParam;
    public static FrameLayout container;

    public static AdContext getAdContext() {
        return AdContextHolder.context;
    }

    public static AdContext getInstance() {
        return getAdContext();
    }
}
