/*
 * Checks through Robolectric that a Play purchase started by NativeApi.startPlayPay ends as one
 * UnitySendMessage line to the game object and method that the callback-param setters named.
 * Before each test the launcher activity is built, Shop.OnPrice is set as the success target and
 * Shop.OnFail as the failure target, and then the SDK is started. GameMessages captures the
 * printed lines and idles the main looper before they are read.
 */
package ads.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.unity3d.player.NativeApi;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A purchase's result reaches the game. */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    /**
     * The rule swaps System.out for a buffer before each test and restores it afterwards, so the
     * game's messages can be compared as text.
     */
    @Rule
    public final GameMessages game = new GameMessages();

    @Before
    public void start() {
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        NativeApi.setAdRewardCallbackParam("Shop", "OnPrice");
        NativeApi.setAdFailedCallbackParam("Shop", "OnFail");
        NativeApi.initTaSdk();
    }

    @Test
    public void aCancelledPurchaseReachesTheFailedTarget() {
        // Confirms the client set up at start is ready, so the failure below comes from the flow
        // and not from a missing client.
        assertTrue(BillingHolder.billingClient.isReady());
        NativeApi.startPlayPay("gems", "", 0.99f);
        assertEquals("UnitySendMessage Shop OnFail gems", game.lines());
    }

    @Test
    public void aFinishedPurchaseReachesTheRewardTargetOnce() throws Exception {
        NativeApi.startPlayPay("gems", "", 0.99f);
        // Drops the failure line left by the flow above, so only the purchase's own reports are
        // compared.
        game.reset();
        // a completed flow keeps its product type (the stand-in's flow ends cancelled and clears it),
        // so the purchase is acknowledged, then consumed: both steps report it finished
        BillingHolder.productType = "";
        BillingClient.putTestPurchase(BillingHolder.billingClient, new Purchase(
                "{\"productId\":\"gems\",\"orderId\":\"GPA.1\",\"purchaseToken\":\"tok\",\"purchaseState\":0}", ""));
        // The whole output is compared, so exactly one reward line must arrive even though two
        // steps report the purchase.
        assertEquals("UnitySendMessage Shop OnPrice gems", game.lines());
    }

    @Test
    public void anUnknownProductTypeOrNoClientIsAnError() {
        NativeApi.startPlayPay("gems", "weekly", 0.99f);
        // An unknown product type sends nothing at all to the game.
        assertEquals("", game.lines());

        // With no client, the same call that succeeded above reports to the failure target
        // instead.
        BillingHolder.billingClient = null;
        NativeApi.startPlayPay("gems", "", 0.99f);
        assertEquals("UnitySendMessage Shop OnFail gems", game.lines());
    }
}
