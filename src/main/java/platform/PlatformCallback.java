package platform;

/** Receives a value the platform looks up in the background, such as the WebView user agent. */
public interface PlatformCallback {
    void accept(String value);
}
