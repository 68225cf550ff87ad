package ads.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.unity3d.player.NativeApi;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BillingJobTest {
    @Before
    public void start() {
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        NativeApi.initTaSdk();
    }

    private static PurchaseEvent lastResult() {
        List<Object> results = BillingHolder.listener.results;
        return (PurchaseEvent) results.get(results.size() - 1);
    }

    @Test
    public void buyingEndsUnpaid() {
        assertTrue(BillingHolder.billingClient.isReady());
        NativeApi.startPlayPay("gems", "", 0.99f);
        PurchaseEvent result = lastResult();
        assertFalse(result.success);
        assertEquals(1, result.responseCode);
    }

    @Test
    public void aPurchaseIsAcknowledgedAndConsumed() throws Exception {
        NativeApi.startPlayPay("gems", "", 0.99f);
        BillingClient.putTestPurchase(BillingHolder.billingClient, new Purchase(
                "{\"productId\":\"gems\",\"orderId\":\"GPA.1\",\"purchaseToken\":\"tok\",\"purchaseState\":0}", ""));
        PurchaseEvent result = lastResult();
        assertTrue(result.success);
        assertEquals("gems", result.productId);
        assertEquals("tok", result.purchaseToken);
        assertEquals(0.99f, result.priceAmount, 0f);
    }

    @Test
    public void anUnknownProductTypeOrNoClientIsAnError() {
        NativeApi.startPlayPay("gems", "weekly", 0.99f);
        assertEquals(0, BillingHolder.listener.results.size());

        BillingHolder.billingClient = null;
        NativeApi.startPlayPay("gems", "", 0.99f);
        PurchaseEvent result = lastResult();
        assertFalse(result.success);
        assertEquals("", result.errorMessage);
    }
}
