package ads.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.unity3d.player.NativeApi;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ads.AdConfigHolder;
import app.ads.AdContext;
import app.analytics2.AdSettings;

/** The game starts the ad SDK and asks for a rewarded video. */
@RunWith(RobolectricTestRunner.class)
public class AdTest {
    @Rule
    public final GameMessages game = new GameMessages();

    @Before
    public void start() {
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        // static state another test of this JVM may have left
        AdSettings.initialized = AdContext.isInitialized = false;
        AdConfigHolder.commonData = null;
    }

    @Test
    public void initAndRewardReachTheGame() {
        NativeApi.setAdInitFinishCallbackParam("AdObject", "OnAdInit");
        NativeApi.setAdRewardCallbackParam("AdObject", "OnReward");
        NativeApi.initAdSdk();
        NativeApi.showRewardAd("coins");
        assertEquals("UnitySendMessage AdObject OnAdInit \nUnitySendMessage AdObject OnReward coins", game.lines());
        assertFalse(NativeApi.getAdPlayStatus());
    }

    @Test
    public void withoutAReadyVideoTheFailedCallbackReachesTheGame() {
        NativeApi.setAdFailedCallbackParam("AdObject", "OnAdFailed");
        NativeApi.initAdSdk();
        game.reset();
        // a switch value other than the no-ad one: the reward waits for a video, and the hidden unit id loads none
        NativeApi.setCommonDataMap("{\"\":\"video\"}");
        NativeApi.showRewardAd("coins");
        assertEquals("UnitySendMessage AdObject OnAdFailed coins", game.lines());
    }
}
