/*
 * Concrete result type that EventListener2 fills from each okhttp response or failure.
 */
package http;

import listeners.TrackingEvent;

public final class HttpResult extends TrackingEvent {
}
