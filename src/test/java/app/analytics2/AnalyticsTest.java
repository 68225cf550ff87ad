/*
 * Checks through Robolectric's captured logs that NativeApi.eventTrack records events only after
 * initTaSdk has run, and that setCommonDataMap keeps the last valid JSON map of strings.
 */
package app.analytics2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.unity3d.player.NativeApi;
import com.unity3d.player.UnityPlayerActivity;

import app.ads.AdConfigHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    private static List<String> tracked() {
        // Only log messages that begin with "track " count as tracked events, and other lines
        // under the tag are ignored.
        return ShadowLog.getLogsForTag("ThinkingAnalytics").stream().map(item -> item.msg)
                .filter(msg -> msg.startsWith("track ")).collect(Collectors.toList());
    }

    @Test
    public void eventsAreTrackedOnceTheSdkIsStarted() {
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        // Clears the started flag so the call below runs as though the SDK had never started.
        EventSender.initialized = false;
        NativeApi.eventTrack("before_init");
        assertEquals(0, tracked().size());

        NativeApi.initTaSdk();
        NativeApi.eventTrack("level_start");
        NativeApi.eventTrack("level_end", "{\"level\":3}");
        // Properties that are not valid JSON drop the event, so three calls after init give two
        // tracked lines.
        NativeApi.eventTrack("broken", "{level");
        List<String> tracked = tracked();
        assertEquals(2, tracked.size());
        assertTrue(tracked.get(0).contains("\"#event_name\":\"level_start\""));
        assertTrue(tracked.get(1).contains("\"level\":3"));
        // Tracked events carry device properties such as brand alongside the caller's own
        // properties.
        assertTrue(tracked.get(1).contains("\"brand\":"));
    }

    @Test
    public void commonDataTakesOnlyAJsonMapOfStrings() {
        NativeApi.setCommonDataMap("{\"\":\"app-key\"}");
        Map<String, String> kept = AdConfigHolder.commonData;
        assertEquals("app-key", kept.get(""));
        NativeApi.setCommonDataMap("{not json");
        NativeApi.setCommonDataMap("");
        // Bad JSON and an empty string both leave the very same map object in place rather than
        // replacing it.
        assertSame(kept, AdConfigHolder.commonData);
    }
}
