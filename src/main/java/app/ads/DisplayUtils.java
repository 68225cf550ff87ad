/*
 * Converts dp to pixels using the screen density, rounding to the nearest pixel.
 */
package app.ads;

import android.content.Context;

import com.unity3d.player.StringFog;

public abstract class DisplayUtils {
    public static final String tag = StringFog.decrypt("", "");

    public static int dpToPx(Context context, float dp) {
        // Example: 10 dp at density 1.75 is 17.5, plus 0.5 is 18.0, which casts to 18.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
