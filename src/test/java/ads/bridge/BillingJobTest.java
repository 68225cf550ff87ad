package ads.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.unity3d.player.NativeApi;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.stream.Collectors;

/** The billing job: a purchase's result reaches the game. */
@RunWith(RobolectricTestRunner.class)
public class BillingJobTest {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final PrintStream console = System.out;

    @Before
    public void start() {
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        NativeApi.setAdRewardCallbackParam("Shop", "OnPrice");
        NativeApi.setAdFailedCallbackParam("Shop", "OnFail");
        NativeApi.initTaSdk();
        System.setOut(new PrintStream(out, true));
    }

    @After
    public void restore() {
        System.setOut(console);
    }

    /** The lines that reached the game. */
    private String game() {
        shadowOf(Looper.getMainLooper()).idle();
        return out.toString().lines().filter(l -> l.startsWith("UnitySendMessage")).collect(Collectors.joining("\n"));
    }

    @Test
    public void aCancelledPurchaseReachesTheFailedTarget() {
        assertTrue(BillingHolder.billingClient.isReady());
        NativeApi.startPlayPay("gems", "", 0.99f);
        assertEquals("UnitySendMessage Shop OnFail gems", game());
    }

    @Test
    public void aFinishedPurchaseReachesTheRewardTargetOnce() throws Exception {
        NativeApi.startPlayPay("gems", "", 0.99f);
        out.reset();
        // a completed flow keeps its product type (the stand-in's flow ends cancelled and clears it),
        // so the purchase is acknowledged, then consumed: both steps report it finished
        BillingHolder.productType = "";
        BillingClient.putTestPurchase(BillingHolder.billingClient, new Purchase(
                "{\"productId\":\"gems\",\"orderId\":\"GPA.1\",\"purchaseToken\":\"tok\",\"purchaseState\":0}", ""));
        assertEquals("UnitySendMessage Shop OnPrice gems", game());
    }

    @Test
    public void anUnknownProductTypeOrNoClientIsAnError() {
        NativeApi.startPlayPay("gems", "weekly", 0.99f);
        assertEquals("", game());

        BillingHolder.billingClient = null;
        NativeApi.startPlayPay("gems", "", 0.99f);
        assertEquals("UnitySendMessage Shop OnFail gems", game());
    }
}
