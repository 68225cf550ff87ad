/*
 * Receives the result of consuming one purchase and stores the response code and its description
 * on the shared PurchaseEvent. When consumption succeeds, it fills the event from the purchase and
 * reports it through BillingHolder.listener.
 */
package ads.bridge;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.zzc;
import com.unity3d.player.StringFog;
import com.vungle.ads.fpd.StringSteps;

/**
 * 消费监听器
 * 说明：处理消费结果，成功则上报购买事件
 */public final class ConsumeListener implements ConsumeResponseListener {
    /**
     * This is the same event object that PurchaseUpdateListener may already have filled or
     * reported, so the fields set here overwrite its earlier values.
     */
    public final PurchaseEvent event;
    public final String productId;
    public final Purchase purchase;

    public ConsumeListener(PurchaseEvent event, String str, Purchase purchase) {
        this.event = event;
        this.productId = str;
        this.purchase = purchase;
    }

    @Override // com.android.billingclient.api.ConsumeResponseListener
    public final void onConsumeResponse(BillingResult billingResult, String str) {
        int responseCode = billingResult.getResponseCode();
        // 获取返回描述
        String responseDesc = zzc.zzl(responseCode);
        this.event.responseCode = responseCode;
        this.event.debugMessage = responseDesc;
        // Only code 0 (BillingResponseCode.OK) reports anything. Any other code leaves the code
        // and description on the event and makes no callback.
        if (responseCode == 0) {
            String tag = StringFog.decrypt("", "");
            StringSteps.appendBetweenAndLog("", "",
                    new StringBuilder()
                            .append(StringFog.decrypt("", ""))
                            .append(billingResult), str, tag);
            // success is reset here and set true only for purchase state 1 (PURCHASED). A pending
            // purchase (state 2) is reported with success false.
            this.event.success = false;
            this.event.productId = this.productId;
            this.event.purchaseState = this.purchase.getPurchaseState();
            this.event.orderId = this.purchase.getOrderId();
            this.event.purchaseToken = this.purchase.getPurchaseToken();
            this.event.tag = StringFog.decrypt("", "");
            this.event.priceAmount = BillingHolder.priceAmount;
            if (1 == this.purchase.getPurchaseState()) {
                this.event.success = true;
            }
            BillingHolder.listener.onPurchaseFinished(this.event);
        }
    }
}
