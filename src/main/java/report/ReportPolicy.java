package report;

import app.attribution.SolarEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * How a tracker's reports are watched. Mode 2 sends without the report-start callbacks; any
 * other mode runs them.
 */
public final class ReportPolicy {
    public int mode;

    /** The facts of an event for a record log entry. */
    public static JSONObject toRecordJson(SolarEvent event) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("event_name", event.getEventName());
        json.put("event_id", event.eventId);
        json.put("time_stamp", event.timestamp);
        json.put("report_count", event.retryCount);
        return json;
    }
}
