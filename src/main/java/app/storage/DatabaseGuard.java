package app.storage;

import android.util.Log;

import com.facebook.AccessToken;
import com.unity3d.player.StringFog;

/**
 * Holds the signed-in access token, if any, and logs the changes made to the local stores.
 */
public final class DatabaseGuard {
    public static volatile AccessToken currentAccessToken;

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static void log(String message) {
        Log.d(StringFog.decrypt("", ""), message);
    }
}
