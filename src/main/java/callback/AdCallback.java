package callback;

import android.view.LayoutInflater;
import android.widget.Toast;

import com.hjq.toast.Toaster;
import com.unity3d.player.App;

import app.analytics2.EventSender;

/**
 * Receives the result of an ad or a purchase step (onResult); its static side reports ad events
 * and shows short messages to the player.
 */
public abstract class AdCallback {
    public abstract void onResult(String message);

    public void onRewarded(String message) {
        onResult(message);
    }

    public void onAdFailed(String message) {
        onResult(message);
    }

    public static void logEvent(String eventName) {
        EventSender.trackEvent(eventName, "");
    }

    public static void logFailure(String eventName) {
        logEvent(eventName);
    }

    public static void notifyAdShown(String eventName) {
        logEvent(eventName);
    }

    public static void showMessage(String message) {
        Toaster.show(message);
    }

    public static void onPermissionRequired(String message) {
        showMessage(message);
    }

    public static void onImageSaved(String message) {
        showMessage(message);
    }

    /** A short toast drawn with the given layout. */
    public static void showToast(int layoutId, String message) {
        Toast toast = Toast.makeText(App.getInstance(), message, Toast.LENGTH_SHORT);
        if (layoutId != 0) {
            toast.setView(LayoutInflater.from(App.getInstance()).inflate(layoutId, null));
        }
        toast.show();
    }
}
