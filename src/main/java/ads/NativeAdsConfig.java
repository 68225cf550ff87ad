package ads;

import app.analytics2.EventSender;

public abstract class NativeAdsConfig {
    /** Reports a marker event for the server's ad statistics. */
    public static void logServerMarker(String eventName) {
        EventSender.trackEvent(eventName, "");
    }
}
