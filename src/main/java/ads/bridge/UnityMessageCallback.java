package ads.bridge;

import android.text.TextUtils;

import com.unity3d.player.StringFog;
import com.unity3d.player.UnityPlayer;

import app.attribution.CommonUtils;
import callback.AdCallback;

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

        com.vungle.ads.fpd.a_2.w("", "", new StringBuilder(), buyStr, tag);

        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(id2)) {
            String tag2 = StringFog.decrypt("", "");
            StringBuilder sb = new StringBuilder();
            com.vungle.ads.fpd.a_2.v("", "", sb, id);
            com.vungle.ads.fpd.a_2.v("", "", sb, id2);
            com.vungle.ads.fpd.a_2.v("", "", sb, this.message);
            CommonUtils.logInfoWithTag(tag2, sb.append(StringFog.decrypt("", "")).toString());
            UnityPlayer.UnitySendMessage(id, id2, this.message);
        }
    }
}
