/*
 * Handles Play Billing purchase updates. It first logs the result and resets
 * AdConfigHolder.adPlayStatus, then branches on the response code. Code 7 queries the owned
 * purchases of BillingHolder.productType again, code 1 clears that type and reports a cancel, and
 * any other error reports a failure that includes the code's description. On success each purchase
 * gets its own PurchaseEvent. For one product type the purchase is acknowledged or reported here,
 * and then every purchase is consumed, with ConsumeListener completing the event when consumption
 * succeeds.
 */
package ads.bridge;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.android.gms.internal.play_billing.zzc;
import com.unity3d.player.StringFog;

import java.util.Iterator;
import java.util.List;

import androidx.appcompat.widget.l_2;
import app.attribution.CommonUtils;
import app.tracking3.AdTrackingHelper;
import app.ads.AdConfigHolder;

/**
 * 购买更新监听器
 * 说明：处理购买结果，确认或上报购买并消费每笔购买；已拥有时重新查询购买
 */public final class PurchaseUpdateListener implements PurchasesUpdatedListener {
    @Override // com.android.billingclient.api.PurchasesUpdatedListener
    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
        // This event is used only by the error paths; each purchase below gets its own event.
        PurchaseEvent purchaseState = new PurchaseEvent();
        purchaseState.success = false;
        StringBuilder sb = new StringBuilder();
        sb.append(StringFog.decrypt("", ""));
        sb.append(billingResult);
        sb.append(StringFog.decrypt("", ""));
        sb.append(list);
        CommonUtils.logInfoWithTag(StringFog.decrypt("", ""), sb.toString());
        AdConfigHolder.adPlayStatus = false;
        int responseCode = billingResult.getResponseCode();
        // 转换为调试消息
        String debugMsg = zzc.zzl(responseCode);
        purchaseState.responseCode = responseCode;
        purchaseState.debugMessage = debugMsg;
        // Code 0 with a null list is also treated as an error and lands in the final else branch.
        if (responseCode != 0 || list == null) {
            // 7 is ITEM_ALREADY_OWNED. The owned purchases of the stored product type are queried
            // again, and the answer goes to AdTrackingHelper together with this event, the code
            // and the description; no failure is reported here.
            if (responseCode == 7) {
                QueryPurchasesParams build = QueryPurchasesParams
                        .newBuilder().setProductType(BillingHolder.productType).build();
                BillingHolder.billingClient
                        .queryPurchasesAsync(build, new AdTrackingHelper(purchaseState, responseCode, debugMsg));
                return;
            } else if (responseCode == 1) {
                BillingHolder.productType = null;
                purchaseState.errorMessage = StringFog.decrypt("", "");
                if (BillingHolder.listener != null) {
                    BillingHolder.listener.onPurchaseFailed(purchaseState);
                    return;
                }
                return;
            } else {
                // Any other error code reports a failure whose message ends with the code's
                // description.
                purchaseState.errorMessage = StringFog.decrypt("", "") + debugMsg;
                if (BillingHolder.listener != null) {
                    BillingHolder.listener.onPurchaseFailed(purchaseState);
                    return;
                }
                return;
            }
        }
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Purchase purchase = (Purchase) it.next();
            CommonUtils.logInfoWithTag(StringFog.decrypt("", ""), StringFog.decrypt("", "") + purchase);
            PurchaseEvent purchaseFailed = new PurchaseEvent();
            purchaseFailed.success = false;
            String firstProductId = "";
            // The purchase's first product id is used. A purchase with a null or empty product
            // list gets an empty id.
            if (purchase.getProducts() != null && purchase.getProducts().size() > 0) {
                firstProductId = purchase.getProducts().get(0);
            }
            String tempProductType = BillingHolder.productType;
            // The purchase is acknowledged or reported here only when the stored product type
            // equals this fixed value. Any other type goes straight to consumption below.
            if (StringFog.decrypt("", "").equals(tempProductType)) {
                String tag = BillingHolder.tag;
                CommonUtils.logInfoWithTag(tag,
                        StringFog.decrypt("", "") + purchase);
                l_2 aknowledgedPurchaseResponseListener = new l_2(purchaseFailed, 12);
                // State 1 is PURCHASED. Other states, such as pending, are reported as failures.
                if (purchase.getPurchaseState() == 1) {
                    purchaseFailed.success = true;
                    purchaseFailed.productId = firstProductId;
                    purchaseFailed.purchaseState = purchase.getPurchaseState();
                    purchaseFailed.orderId = purchase.getOrderId();
                    purchaseFailed.purchaseToken = purchase.getPurchaseToken();
                    purchaseFailed.tag = StringFog.decrypt("", "");
                    purchaseFailed.priceAmount = BillingHolder.priceAmount;
                    // An unacknowledged purchase is passed to acknowledgePurchase, while one
                    // already acknowledged is reported to BillingHolder.listener at once. Unlike
                    // the error paths, this path needs the listener to be set.
                    if (!purchase.isAcknowledged()) {
                        AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams
                                .newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                        BillingClient billingClient = BillingHolder.billingClient;
                        billingClient.acknowledgePurchase(acknowledgePurchaseParams, aknowledgedPurchaseResponseListener);
                    } else {
                        BillingHolder.listener.onPurchaseFinished(purchaseFailed);
                    }
                } else {
                    CommonUtils.logErrorWithTag(tag,
                            StringFog.decrypt("", "") + purchase.getPurchaseState());
                    purchaseFailed.errorMessage = StringFog.decrypt("", "");
                    BillingHolder.listener.onPurchaseFailed(purchaseFailed);
                }
            }
            // Every purchase reaches consumeAsync, whichever branch ran above. ConsumeListener
            // shares purchaseFailed, so a successful consume overwrites its code, description and
            // purchase fields.
            ConsumeListener consumeResponseListener = new ConsumeListener(purchaseFailed, firstProductId, purchase);
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            BillingHolder.billingClient.consumeAsync(consumeParams, consumeResponseListener);
        }
    }
}
