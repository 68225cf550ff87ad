package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.retry.RetryScheduler;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private NotifyService service;
    private NotificationManager manager;

    @Before
    public void start() {
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        service = Robolectric.setupService(NotifyService.class);
        manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @After
    public void stop() {
        RetryScheduler.messageCallback = null;
    }

    @Test
    public void theMainSceneFetchesTheTokenAndGivesItOut() {
        NotifyService.setDeviceToken(null);
        NativeApi.enterMainScene();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(TextUtils.isEmpty(NotifyService.getDeviceToken()));
    }

    @Test
    public void aMessageBecomesANotificationAndReachesTheCallback() {
        List<Map> received = new ArrayList<>();
        RetryScheduler.messageCallback = received::add;
        Bundle data = new Bundle();
        data.putString("gcm.n.title", "Hi");
        data.putString("gcm.n.body", "A new message");
        service.onMessageReceived(new RemoteMessage(data));

        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("chat_msg_notify", notification.getChannelId());
        int icon = service.getResources().getIdentifier("icon_small", "drawable", service.getPackageName());
        assertNotEquals(0, icon);
        assertEquals(icon, notification.getSmallIcon().getResId());
        assertEquals("Hi", shadowOf(notification).getContentTitle());
        assertEquals("A new message", received.get(0).get("fcm_body"));
    }

    @Test
    public void aDataOnlyMessagePostsNothing() {
        List<Map> received = new ArrayList<>();
        RetryScheduler.messageCallback = received::add;
        service.onMessageReceived(new RemoteMessage(new Bundle()));
        assertEquals(0, shadowOf(manager).size());
        assertTrue(received.isEmpty());
    }
}
