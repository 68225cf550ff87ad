package app.retry;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

/** Push messaging state: the activity, the message callback, and the back-off of topic retries. */
public abstract class RetryScheduler {
    public static Activity activity;
    public static MessageCallback messageCallback;
    public static int retryCount;
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public interface MessageCallback {
        void onMessage(Map params);
    }
}
