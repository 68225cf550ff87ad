/*
 * Holds shared ad state: a main-thread handler, a log tag and a global init flag. It also keeps
 * the current config and Unity activity, which start null here.
 */
package app.ads;

import android.os.Handler;
import android.os.Looper;

import app.metrics.ReportData;
import com.unity3d.player.StringFog;
import com.unity3d.player.UnityPlayerActivity;

public final class AdContext {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final String logTag = StringFog.decrypt("", "");
    public static boolean isInitialized = false;
    public ReportData adConfig;
    public UnityPlayerActivity unityActivity;
}
