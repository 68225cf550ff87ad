/*
 * Sends the message fixed at construction to Unity when a result arrives, using AdManager.appId
 * and AdManager.placementId as the target. The result string itself is only logged.
 */
package ads.bridge;

import android.text.TextUtils;

import com.unity3d.player.StringFog;
import com.unity3d.player.UnityPlayer;

import app.attribution.CommonUtils;
import callback.AdCallback;
import com.vungle.ads.fpd.StringSteps;

/**
 * Unity 消息回调
 * 说明：收到结果后把消息发送到 Unity
 */public final class UnityMessageCallback extends AdCallback {
    public final String message;

    public UnityMessageCallback(String str) {
        this.message = str;
    }

    @Override
    public final void onResult(String str) {
        sendToUnity(str);
    }

    @Override
    public final String toString() {
        return StringFog.decrypt("", "")
                + this.message + StringFog.decrypt("", "");
    }

    public final void sendToUnity(String buyStr) {
        String id = AdManager.appId;
        String id2 = AdManager.placementId;
        String tag = StringFog.decrypt("", "");

        StringSteps.appendBetweenAndLog("", "", new StringBuilder(), buyStr, tag);

        // Nothing is sent unless both ids are non-empty, and no error is logged when they are not.
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(id2)) {
            String tag2 = StringFog.decrypt("", "");
            StringBuilder sb = new StringBuilder();
            StringSteps.appendBetween("", "", sb, id);
            StringSteps.appendBetween("", "", sb, id2);
            StringSteps.appendBetween("", "", sb, this.message);
            CommonUtils.logInfoWithTag(tag2, sb.append(StringFog.decrypt("", "")).toString());
            // UnitySendMessage takes a game-object name, a method name and a message, so appId
            // names the object and placementId names the method.
            UnityPlayer.UnitySendMessage(id, id2, this.message);
        }
    }
}
