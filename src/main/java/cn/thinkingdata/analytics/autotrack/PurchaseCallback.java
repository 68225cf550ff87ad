package cn.thinkingdata.analytics.autotrack;

import android.text.TextUtils;

import com.unity3d.player.StringFog;
import com.unity3d.player.UnityPlayer;

import ads.bridge.AdManager;
import ads.bridge.PurchaseEvent;
import ads.bridge.UnityMessageCallback;
import app.attribution.CommonUtils;

/**
 * The result callback of one purchase (startPlayPay): onPurchaseFinished() gets a finished purchase,
 * onPurchaseFailed() one that failed or was cancelled. The product id goes to the failed callback
 * target, or once (done) to the reward target.
 */
public final class PurchaseCallback {
    public final String productId;
    public boolean done;

    public PurchaseCallback(String productId, boolean done) {
        this.productId = productId;
        this.done = done;
    }

    public synchronized void onPurchaseFailed(PurchaseEvent event) {
        CommonUtils.logErrorWithTag(AdManager.TAG, StringFog.decrypt("", "") + event);
        String failedObject = AdManager.adUnitId;
        String failedMethod = AdManager.sourceName;
        if (!TextUtils.isEmpty(failedObject) && !TextUtils.isEmpty(failedMethod)) {
            UnityPlayer.UnitySendMessage(failedObject, failedMethod, productId);
        }
    }

    public synchronized void onPurchaseFinished(PurchaseEvent event) {
        CommonUtils.logInfoWithTag(AdManager.TAG, StringFog.decrypt("", "") + event);
        if (!done) {
            done = true;
            new UnityMessageCallback(productId).sendToUnity(StringFog.decrypt("", ""));
        }
    }
}
