/*
 * Reads one string from AdConfigHolder.commonData under a fixed key. It logs and returns null when
 * the map is not loaded or the value is empty, and logs the value when one is found.
 */
package ads.bridge;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.unity3d.player.StringFog;

import java.util.Map;

import app.attribution.CommonUtils;
import app.ads.AdConfigHolder;
import com.vungle.ads.fpd.StringSteps;

/**
 * 配置值读取器
 * 说明：从已加载的配置表中读取值
 */public abstract class CacheReader {
    public static final String tag = StringFog.decrypt("", "");

    public static final Handler mainHandler = new Handler(
            Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());

    // 从配置表中读取值，缺失时返回 null
    public static String getCachedValue() {
        Map configs = AdConfigHolder.commonData;
        if (configs == null) {
            CommonUtils.logErrorWithTag(tag, StringFog.decrypt("", ""));
            return null;
        }
        // The cast assumes the stored value is a String, and any other type throws
        // ClassCastException. A missing key gives null, which the check below handles.
        String conValue = (String) configs.get(StringFog.decrypt("", ""));
        if (TextUtils.isEmpty(conValue)) {
            CommonUtils.logErrorWithTag(tag, StringFog.decrypt("", ""));
            return null;
        }
        StringSteps.appendBetweenAndLog("", "", new StringBuilder(), conValue, tag);
        return conValue;
    }
}
