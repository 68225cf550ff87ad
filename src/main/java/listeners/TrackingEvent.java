package listeners;

import com.unity3d.player.StringFog;

/** The outcome of an http request: status code, message, body text, and the error if one was thrown. */
public class TrackingEvent {
    public int code;
    public String message;
    public String payload;
    public Exception error;

    @Override
    public String toString() {
        return StringFog.decrypt("", "") + code + StringFog.decrypt("", "") + message + StringFog.decrypt("", "") + payload + StringFog.decrypt("", "") + error + StringFog.decrypt("", "");
    }
}
