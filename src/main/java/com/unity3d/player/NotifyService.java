package com.unity3d.player;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import app.attribution.CommonUtils;
import app.retry.RetryScheduler;
import app.tracking3.StringUtils;
import w.k0_2;
import w.l0;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;

public class NotifyService extends FirebaseMessagingService {
    private static final String TAG = "NotifyService";
    private static String deviceToken;

    public static String getDeviceToken() {
        return deviceToken;
    }

    public static void setDeviceToken(String deviceToken) {
        NotifyService.deviceToken = deviceToken;
    }

    @Override // com.google.firebase.messaging.FirebaseMessagingService
    public void onMessageReceived(RemoteMessage remoteMessage) {
        RemoteMessage.Notification pTwNotification = remoteMessage.getNotification();
        if (pTwNotification != null) {
            String type_title = pTwNotification.getTitle();
            String type_body = pTwNotification.getBody();
            CommonUtils.logInfoWithTag(TAG, "Message Notification title: " + type_title + ", body: " + type_body);

            Intent intent = new Intent(RetryScheduler.activity, RetryScheduler.activity.getClass());
            intent.addFlags(67108864);
            PendingIntent p_intent = PendingIntent.getActivity(RetryScheduler.activity.getApplicationContext(), 0, intent, 67108864);
            CommonUtils.logInfoWithTag("FcmFactory", "sendNotification pendingIntent: "+ p_intent);


            int smallIcon = StringUtils.getResourceId(RetryScheduler.activity, "icon_small", "drawable");
            CommonUtils.logInfoWithTag("FcmFactory", "sendNotification smallIcon: "+ smallIcon);

            String channelId = "chat_msg_notify";
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(2);

            l0 w_builder = new l0(RetryScheduler.activity, channelId);

            w_builder.s.icon = smallIcon;

            w_builder.e = l0.b(type_title);
            w_builder.f = l0.b(type_body);
            w_builder.c(true);

            w_builder.s.sound = defaultSoundUri;

            w_builder.s.audioStreamType = -1;
            w_builder.s.audioAttributes = k0_2.a(k0_2.e(k0_2.c(k0_2.b(), 4), 5));
            w_builder.g = p_intent;
            w_builder.q = channelId;


            if (RetryScheduler.messageCallback != null){
                HashMap params = new HashMap<>(5);
                params.put("fcm_title", type_title);
                params.put("fcm_body", type_body);
                RetryScheduler.messageCallback.onMessage(params);
            }
            NotificationManager nManager = (NotificationManager) RetryScheduler.activity.getSystemService(NOTIFICATION_SERVICE);
            nManager.notify(0,w_builder.a());
        }

    }

    @Override // com.google.firebase.messaging.FirebaseMessagingService
    public void onDeletedMessages() {
    }

    @Override // com.google.firebase.messaging.FirebaseMessagingService
    public void onNewToken(String str) {
        CommonUtils.logInfoWithTag(TAG, "Refreshed token: " + str);
        setDeviceToken(str);
    }
}
