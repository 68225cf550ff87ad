package tracking;

/** Whether the analytics SDK is started, and the app id its calls go to. */
public class TrackingConfig {
    public boolean initialized;
    public String appId;
}
