package w;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

/**
 * Notification builder: s holds icon, sound and audio attributes, e the title, f the text, g the
 * tap intent and q the channel id.
 */
public final class l0 {
    public final Context context;
    public final Notification s = new Notification();
    public CharSequence e;
    public CharSequence f;
    public PendingIntent g;
    public String q;

    public l0(Context context, String channelId) {
        this.context = context;
        this.q = channelId;
        s.when = System.currentTimeMillis();
    }

    /** Text cut to the length a notification keeps. */
    public static CharSequence b(CharSequence text) {
        return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
    }

    public void c(boolean autoCancel) {
        if (autoCancel) {
            s.flags |= Notification.FLAG_AUTO_CANCEL;
        } else {
            s.flags &= ~Notification.FLAG_AUTO_CANCEL;
        }
    }

    /** Builds the notification, making its channel first if the device has none of that id. */
    public Notification a() {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        if (manager.getNotificationChannel(q) == null) {
            NotificationChannel channel = new NotificationChannel(q, q, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setSound(s.sound, s.audioAttributes);
            manager.createNotificationChannel(channel);
        }
        return new Notification.Builder(context, q)
                .setSmallIcon(s.icon)
                .setContentTitle(e)
                .setContentText(f)
                .setContentIntent(g)
                .setAutoCancel((s.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setWhen(s.when)
                .build();
    }
}
