package com.google.firebase.messaging;

import android.text.TextUtils;

import com.reyun.solar.engine.network.VolleyError;
import com.unity3d.player.NotifyService;
import com.unity3d.player.StringFog;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

import ads.bridge.AdManager;
import ads.bridge.BannerBridge;
import app.attribution.CommonUtils;
import app.request.ErrorListener;
import app.request.Request;
import app.tracking3.Logger;

/**
 * Merged callbacks; `kind` selects the behaviour. 11: the FCM token from the main scene is kept;
 * 13: the product query (its answer goes through the static sendProductPrice); 14: the attribution
 * start result goes to the game; 17: a failed settings request is logged; 21: the attribution SDK's
 * init result.
 */
public final class b_2 implements ErrorListener {
    public final int kind;

    public b_2(int kind) {
        this.kind = kind;
    }

    /** A product price from a product query goes to the game's result callback. */
    public static void sendProductPrice(String productId, String productType, String price) {
        JSONObject message = new JSONObject();
        try {
            message.put(StringFog.decrypt("", ""), productId);
            message.put(StringFog.decrypt("", ""), productType);
            message.put(StringFog.decrypt("", ""), price);
        } catch (JSONException e) {
            CommonUtils.logError(StringFog.decrypt("", "") + e);
        }
        CommonUtils.logInfo(StringFog.decrypt("", "") + message);
        if (!TextUtils.isEmpty(AdManager.appId) && !TextUtils.isEmpty(AdManager.placementId)) {
            UnityPlayer.UnitySendMessage(AdManager.appId, AdManager.placementId, message.toString());
        }
    }

    public final void onResult(String value) {
        switch (kind) {
            case 11:
                NotifyService.setDeviceToken(value);
                CommonUtils.logInfoWithTag(StringFog.decrypt("", ""), StringFog.decrypt("", "") + value);
                break;
            default:
                BannerBridge.sendToUnity(value);
                break;
        }
    }

    public final void onInitCompleted(int result) {
        CommonUtils.logInfoWithTag(StringFog.decrypt("", ""), StringFog.decrypt("", "") + result);
    }

    @Override
    public final void onErrorResponse(VolleyError error, Request request) {
        Logger.debug(StringFog.decrypt("", ""), StringFog.decrypt("", "") + error);
    }
}
