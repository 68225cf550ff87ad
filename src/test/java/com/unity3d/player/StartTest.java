package com.unity3d.player;

import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads.bridge.AdManager;
import ads.bridge.BannerBridge;
import app.analytics2.AppIconSwitcher;
import app.analytics2.DeviceHelper;
import app.retry.RetryScheduler;
import app.tracking3.AnalyticsUtils;
import app.util2.SpUtils;
import host.ActivityHolder;
import instrument.InstrumentUtils;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void appAndLauncherActivitySetTheHolders() {
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        assertSame(RuntimeEnvironment.getApplication(), App.getInstance());
        assertSame(App.instance, SpUtils.appContext);
        assertSame(App.instance, AppIconSwitcher.app);
        assertSame(App.instance, AnalyticsUtils.appContext);
        for (Object holder : new Object[]{AdManager.activity, BannerBridge.activity, ActivityHolder.activity,
                InstrumentUtils.activity, AnalyticsUtils.activity, DeviceHelper.activity, RetryScheduler.activity}) {
            assertSame(activity, holder);
        }
    }
}
