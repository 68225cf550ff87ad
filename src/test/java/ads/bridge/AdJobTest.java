package ads.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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

import app.ads.AdConfigHolder;
import app.ads.AdContext;
import app.analytics2.AdSettings;

/** The ads job: the game starts the ad SDK and asks for a rewarded video. */
@RunWith(RobolectricTestRunner.class)
public class AdJobTest {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final PrintStream console = System.out;

    @Before
    public void start() {
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        // static state another test of this JVM may have left
        AdSettings.initialized = AdContext.isInitialized = false;
        AdConfigHolder.commonData = null;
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
    public void initAndRewardReachTheGame() {
        NativeApi.setAdInitFinishCallbackParam("AdObject", "OnAdInit");
        NativeApi.setAdRewardCallbackParam("AdObject", "OnReward");
        NativeApi.initAdSdk();
        NativeApi.showRewardAd("coins");
        assertEquals("UnitySendMessage AdObject OnAdInit \nUnitySendMessage AdObject OnReward coins", game());
        assertFalse(NativeApi.getAdPlayStatus());
    }

    @Test
    public void withoutAReadyVideoTheFailedCallbackReachesTheGame() {
        NativeApi.setAdFailedCallbackParam("AdObject", "OnAdFailed");
        NativeApi.initAdSdk();
        game();
        out.reset();
        // a switch value other than the no-ad one: the reward waits for a video, and the hidden unit id loads none
        NativeApi.setCommonDataMap("{\"\":\"video\"}");
        NativeApi.showRewardAd("coins");
        assertEquals("UnitySendMessage AdObject OnAdFailed coins", game());
    }
}
