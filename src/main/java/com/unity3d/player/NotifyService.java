package com.unity3d.player;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;

import app.attribution.CommonUtils;
import app.retry.RetryScheduler;
import app.tracking3.StringUtils;
import w.NotificationBuilder;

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
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        if (notification != null) {
            String type_title = notification.getTitle();
            String type_body = notification.getBody();
            CommonUtils.logInfoWithTag(TAG, "Message Notification title: " + type_title + ", body: " + type_body);

            Intent intent = new Intent(RetryScheduler.activity, RetryScheduler.activity.getClass());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent p_intent = PendingIntent.getActivity(RetryScheduler.activity.getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
            CommonUtils.logInfoWithTag("FcmFactory", "sendNotification pendingIntent: "+ p_intent);


            int smallIcon = StringUtils.getResourceId(RetryScheduler.activity, "icon_small", "drawable");
            CommonUtils.logInfoWithTag("FcmFactory", "sendNotification smallIcon: "+ smallIcon);

            String channelId = "chat_msg_notify";
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            NotificationBuilder builder = new NotificationBuilder(RetryScheduler.activity, channelId);

            builder.notification.icon = smallIcon;

            builder.contentTitle = NotificationBuilder.limitLength(type_title);
            builder.contentText = NotificationBuilder.limitLength(type_body);
            builder.setAutoCancel(true);

            builder.notification.sound = defaultSoundUri;

            builder.notification.audioStreamType = Notification.STREAM_DEFAULT;
            builder.notification.audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION).build();
            builder.contentIntent = p_intent;
            builder.channelId = channelId;


            if (RetryScheduler.messageCallback != null){
                HashMap params = new HashMap<>(5);
                params.put("fcm_title", type_title);
                params.put("fcm_body", type_body);
                RetryScheduler.messageCallback.onMessage(params);
            }
            NotificationManager nManager = (NotificationManager) RetryScheduler.activity.getSystemService(NOTIFICATION_SERVICE);
            nManager.notify(0,builder.build());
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
