package app.analytics2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.text.TextUtils;

import com.unity3d.player.NativeApi;
import com.unity3d.player.UnityPlayerActivity;

import app.util2.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class DeviceJobTest {
    private UnityPlayerActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
    }

    @Test
    public void advertisingIdIsFetchedOnceAndKept() {
        String gaid = NativeApi.getGaid();
        assertFalse(TextUtils.isEmpty(gaid));
        assertEquals(gaid, NativeApi.getGaid());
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
    public void changeIconKeepsTheAliasOfAnIndexInRange() {
        // the alias name and its preference key are built from hidden strings ("") around the index
        SharedPreferences prefs = SpUtils.getInstance().prefs;
        NativeApi.changeIcon(2);
        assertEquals("2", prefs.getString("", null));
        NativeApi.changeIcon(7);
        assertEquals("", prefs.getString("", null));
        prefs.edit().remove("").commit();
    }

    @Test
    public void browserAndRestartStartActivities() {
        ShadowActivity shadow = shadowOf(activity);
        NativeApi.openWithBrowser("https://example.com/page");
        assertEquals("https://example.com/page", String.valueOf(shadow.getNextStartedActivity().getData()));
        NativeApi.openWithBrowser("");
        assertEquals(null, shadow.getNextStartedActivity());

        NativeApi.rebirthSelf();
        Intent restart = shadow.getNextStartedActivity();
        assertEquals(UnityPlayerActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
