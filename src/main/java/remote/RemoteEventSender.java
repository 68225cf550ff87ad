package remote;

import android.util.Log;

import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper;

import java.util.List;

/**
 * Hands app events to the on-device processing service. The service is not bound in this app,
 * so the events are logged and the result says so.
 */
public final class RemoteEventSender {
    public static final RemoteEventSender instance = new RemoteEventSender();

    /** Returns false: no service took the events. */
    public boolean sendEvents(RemoteServiceWrapper.EventType type, String applicationId, List events) {
        Log.d("RemoteEventSender", "service not available, " + type + " for " + applicationId + ": " + events.size() + " events");
        return false;
    }
}
