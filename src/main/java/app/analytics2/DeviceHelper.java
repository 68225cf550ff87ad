/*
 * Keeps the game activity and system-service handles in static fields for small device jobs such
 * as vibration.
 */
package app.analytics2;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

/** The activity and system services behind the small device jobs. */
public abstract class DeviceHelper {
    public static Activity activity;
    public static ClipboardManager clipboardManager;
    public static Vibrator vibrator;

    public static void vibrate(int milliseconds) {
        // The vibrator is looked up once, on first use, so activity must be set by then.
        // VibrationEffect needs API level 26 or later.
        if (vibrator == null) {
            vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        }
        vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE));
    }
}
