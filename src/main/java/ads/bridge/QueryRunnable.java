/*
 * Runs a product-details query for one product id, choosing the product type from mode.
 */
package ads.bridge;

import com.unity3d.player.StringFog;

/**
 * QueryRunnable
 * 说明：按 mode 选择商品类型后查询商品详情
 */public final class QueryRunnable implements Runnable {
    public final int mode;
    public final String product;
    public final com.google.firebase.messaging.b_2 callback;

    public QueryRunnable(String str, com.google.firebase.messaging.b_2 callback, int i) {
        this.mode = i;
        this.product = str;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String productType;
        // Mode 0 selects one fixed product type, and every other value, for example 1 or -3,
        // selects the other. Both branches call BillingHolder.queryProductDetails on whichever
        // thread runs this task.
        switch (mode) {
            case 0:
                productType = StringFog.decrypt("", "");
                BillingHolder.queryProductDetails(callback, product, productType);
                break;
            default:
                productType = StringFog.decrypt("", "");
                BillingHolder.queryProductDetails(callback, product, productType);
                break;
        }
    }
}
