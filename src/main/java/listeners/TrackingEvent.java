package listeners;

/** The outcome of an http request: status code, message, body text, and the error if one was thrown. */
public class TrackingEvent {
    public int code;
    public String message;
    public String payload;
    public Exception error;

    @Override
    public String toString() {
        return "{code=" + code + ", message=" + message + ", payload=" + payload + ", error=" + error + "}";
    }
}
