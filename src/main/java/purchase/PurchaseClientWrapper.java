package purchase;

import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import ads.bridge.BillingHolder;

/** Asks the billing client about in-app products; knownItems are the ids seen so far. */
public final class PurchaseClientWrapper {
    public final Set<String> knownItems = new CopyOnWriteArraySet<>();

    /** Queries the products' details, then runs onDone; with no ids onDone runs at once. */
    public void queryItems(List<String> productIds, Runnable onDone) {
        if (productIds.isEmpty()) {
            onDone.run();
            return;
        }
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (String id : productIds) {
            products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(id).setProductType("inapp").build());
        }
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(products).build();
        BillingHolder.billingClient.queryProductDetailsAsync(params, (billingResult, result) -> onDone.run());
    }
}
