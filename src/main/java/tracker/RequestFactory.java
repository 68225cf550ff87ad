package tracker;

import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.e0_2;
import com.facebook.y_2;

import org.json.JSONObject;

/**
 * Builds the POST requests of the diagnostics reports. No diagnostics server is configured, so
 * running one logs it and answers the callback with an empty response.
 */
public final class RequestFactory {
    public final String path;
    public final JSONObject params;
    public final y_2 callback;

    public RequestFactory(String path, JSONObject params, y_2 callback) {
        this.path = path;
        this.params = params;
        this.callback = callback;
    }

    public static RequestFactory newPostRequest(AccessToken accessToken, String path, JSONObject params, y_2 callback) {
        return new RequestFactory(path, params, callback);
    }

    /** Runs the request. */
    public void d() {
        Log.d("RequestFactory", "no server for " + path + ", not sent");
        if (callback != null) {
            callback.a(new e0_2());
        }
    }
}
