package app.attribution;

/**
 * The engine's own attribution listener, registered once by handleAttribution. While one is
 * registered, AttributionManager hands results to the app's listener in the SDK options.
 */
public final class AttributionCallback {
}
