/*
 * Drives NativeApi's device calls against the launcher activity that Robolectric sets up before
 * each test. The calls covered are the advertising id, vibration, switching the launcher-icon
 * alias, the UTC offset and opening a browser. Each result is checked through Robolectric shadows
 * or shared preferences.
 */
package app.analytics2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ComponentName;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Vibrator;
import android.text.TextUtils;

import com.unity3d.player.NativeApi;
import com.unity3d.player.UnityPlayerActivity;

import app.util2.SpUtils;

import java.time.Instant;
import java.time.ZoneId;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
    private UnityPlayerActivity activity;

    @Before
    public void start() {
        // The activity is kept so that its system services, package manager and started intents
        // can be inspected.
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
    }

    @Test
    public void advertisingIdIsAnswered() {
        // Only checks that some id comes back, not what its value is.
        assertFalse(TextUtils.isEmpty(NativeApi.getGaid()));
    }

    @Test
    public void vibrateThenCancel() {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        NativeApi.vibrate(50);
        assertTrue(shadowOf(vibrator).isVibrating());
        NativeApi.cancelVibrator();
        assertFalse(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void changeIconKeepsTheAliasAndLeavesItsComponentAsItIs() {
        // the alias name and its preference key are built from hidden strings ("") around the index, and every
        // component state reads as the hidden "" that counts as already enabled: no component is switched
        SharedPreferences prefs = SpUtils.getInstance().prefs;
        PackageManager packages = activity.getPackageManager();
        ComponentName alias = new ComponentName(activity, "2");
        // The alias is disabled first, so that any change changeIcon made to it would show.
        packages.setComponentEnabledSetting(alias, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        NativeApi.changeIcon(2);
        // The chosen index is stored as text.
        assertEquals("2", prefs.getString("", null));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, packages.getComponentEnabledSetting(alias));
        NativeApi.changeIcon(7);
        assertEquals("", prefs.getString("", null));
        // Removes the stored value so it does not carry over into other tests.
        prefs.edit().remove("").commit();
    }

    @Test
    public void utcOffsetCountsDaylightSaving() {
        // whatever the date, one of these two zones keeps daylight-saving time
        TimeZone saved = TimeZone.getDefault();
        try {
            for (String zone : new String[]{"America/New_York", "Australia/Sydney"}) {
                TimeZone.setDefault(TimeZone.getTimeZone(zone));
                // Expected hours come from the java.time rules at this instant, using integer
                // division. For example, New York in summer gives -14400 s, which becomes -4.
                assertEquals(ZoneId.of(zone).getRules().getOffset(Instant.now()).getTotalSeconds() / 3600, NativeApi.getUtcOffset());
            }
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    @Test
    public void browserOpensTheAddress() {
        ShadowActivity shadow = shadowOf(activity);
        // The address becomes the data of the intent that the activity starts.
        NativeApi.openWithBrowser("https://example.com/page");
        assertEquals("https://example.com/page", String.valueOf(shadow.getNextStartedActivity().getData()));
        NativeApi.openWithBrowser("");
        // An empty address starts nothing, so there is no next started intent.
        assertEquals(null, shadow.getNextStartedActivity());
    }
}
