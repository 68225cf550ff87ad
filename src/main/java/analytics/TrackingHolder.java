/*
 * Exposes one shared TaFactory under two names, instance and tracker.
 */
package analytics;

public abstract class TrackingHolder {
    public static final TaFactory instance = new TaFactory();
    public static final TaFactory tracker = instance;
}
