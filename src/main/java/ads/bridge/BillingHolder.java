/*
 * Keeps the Google Play Billing state in static fields that the other classes here read and write:
 * the client, the purchase listener, the price, the product type, and a shared reconnect task and
 * connection listener. queryProductDetails sends a query for one product and passes the answer to
 * an EventDispatcher that holds the caller's callback, id and type. The client and listener are
 * assigned outside this class, so they must be in place before any query, reconnect or purchase
 * update runs.
 */
package ads.bridge;

import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.unity3d.player.StringFog;
import com.unity3d.player.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import app.attribution.CommonUtils;
import app.attribution.EventRequest;
import app.tracking.EventDispatcher;

/**
 * Billing 客户端持有者
 * 说明：保存 Google Play Billing 客户端和购买状态，并提供商品详情查询
 */public abstract class BillingHolder {
    public static final String tag = StringFog.decrypt("", "");
    /**
     * BillingReconnectTask and PurchaseUpdateListener both call this without a null check, so it
     * must be set before either of them runs.
     */
    public static BillingClient billingClient;
    public static cn.thinkingdata.analytics.autotrack.PurchaseCallback listener;
    public static UnityPlayerActivity activity;
    public static float priceAmount;

    public static int counter;
    /**
     * This is the type filter used when an already-owned purchase is queried again; it is set to
     * null when the user cancels.
     */
    public static String productType;

    public static final List tags = Collections.unmodifiableList(new ArrayList(Arrays.asList(Objects.requireNonNull(StringFog.decrypt("", "")))));
    public static final EventRequest connectionListener = new EventRequest(28);
    public static final Handler mainHandler = new Handler(
            Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());
    public static final BillingReconnectTask reconnectTask = new BillingReconnectTask();

    /**
     * 查询商品详情
     * 说明：客户端为空或未就绪时只记录错误，否则异步查询商品信息
     */
    public static void queryProductDetails(com.google.firebase.messaging.b_2 callback, String productId, String productType) {
        // Both guards only log and return without calling the callback, so a caller waiting on the
        // callback gets no answer while the client is missing or not ready.
        if (billingClient == null) {
            CommonUtils.logErrorWithTag(tag, StringFog.decrypt("", ""));
            return;
        }
        if (!billingClient.isReady()) {
            CommonUtils.logErrorWithTag(tag, StringFog.decrypt("", ""));
            return;
        }
        
        List<QueryProductDetailsParams.Product> strings = new ArrayList<>();
        strings.add(QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(productType).build());
        QueryProductDetailsParams detailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(strings)
                .build();
        
        billingClient.queryProductDetailsAsync(detailsParams, new EventDispatcher(callback, productId, productType));
    }
}
