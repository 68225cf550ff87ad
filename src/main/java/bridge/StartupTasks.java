package bridge;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;

import app.ads.AdConfigHolder;
import com.unity3d.player.StringFog;

/** The push topics the main scene subscribes to, one entry of the list a second. */
public abstract class StartupTasks {
    public static final String TAG = StringFog.decrypt("", "");
    public static final Handler handler = new Handler(Looper.getMainLooper());

    /** The topic list from the game's common data, or null. */
    public static String readTaskList() {
        Map<String, String> data = AdConfigHolder.commonData;
        return data == null ? null : data.get(StringFog.decrypt("", ""));
    }
}
