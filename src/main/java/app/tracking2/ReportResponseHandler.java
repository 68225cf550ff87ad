/*
 * Handles the outcome of a report request for the batch held by a SessionCache. A JSON response
 * that contains a "status" key takes the success path. On that path each event is logged, its id
 * is removed from the report manager's reportingEventIds, the logger is told the events were
 * reported, and a ReportStateTask with mode 0 is queued on the track executor. A response without
 * "status", or a network error, becomes a message naming the request type and is passed with the
 * same batch to the dispatcher's onReportFailed. When the owner has no dispatcher, the outcome is
 * only logged.
 */
package app.tracking2;

import androidx.appcompat.widget.l_2;

import app.session.SessionCache;
import app.engine.util.EngineUtils;
import app.network.RequestSpec;
import app.request.ErrorListener;
import app.request.Request;
import app.request.ResponseListener;
import app.tracking3.Logger;
import com.facebook.ReportBatch;
import com.reyun.solar.engine.network.VolleyError;
import com.reyun.solar.engine.report.SolarEngineEventTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public final class ReportResponseHandler implements ResponseListener, ErrorListener {

    public final SessionCache owner;

    public ReportResponseHandler(SessionCache reportManager) {
        this.owner = reportManager;
    }

    @Override
    public void onResponse(JSONObject response, Request request) {
        Logger.debug("ReportManager", "report response: " + response.toString());

        // Only the presence of the key is checked, not its value. For example, {"status":"error"}
        // still takes this branch.
        if (response.has("status")) {
            final String status = response.optString("status", "unKnown status");
            Logger.debug("ReportManager", "report response status: " + status);

            final l_2 sessionCache = (l_2) owner.dispatcher;
            if (sessionCache != null) {

                //上报成功
                ReportBatch eventPackage = (ReportBatch) owner.batch;
                final ReportManager reportManager = (ReportManager) sessionCache.Y;
                final TrackerContext trackerContext = reportManager.options;
                Logger.debug("ReportManager", "report onSuccess, events size = " + eventPackage.events.size());
                ArrayList events = eventPackage.events;
                // The first pass only logs. The second pass clears ids. Both passes skip null
                // entries and entries without an event.
                for (Object item : events) {
                    SolarEngineEventTable table = (SolarEngineEventTable) item;
                    if (table != null && table.getEvent() != null) {
                        Logger.debug("ReportManager", "report successfully with eventName = " + table.getEvent().getEventName() + " , eventId = " + table.getEvent().eventId + " report count = " + table.getReportCount());
                    }
                }
                for (Object item : events) {
                    SolarEngineEventTable table = (SolarEngineEventTable) item;
                    if (table != null && table.getEvent() != null) {
                        reportManager.reportingEventIds.remove(table.getEvent().eventId);
                    }
                }
                trackerContext.getLogger().onEventsReported(EngineUtils.collectEvents(events), 0);
                trackerContext.getExecutors().executeTrack(new ReportStateTask(sessionCache, eventPackage, 0));
            }

        } else {
            Logger.debug("ReportManager", "response status is not found, report failed");
            RequestSpec spec = request.spec;
            // A null spec gives "unKnown", kind 2 gives "http", and any other kind gives "socket".
            // For example, kind 1 is reported as "socket".
            String reqType = spec == null ? "unKnown" : spec.kind == 2 ? "http" : "socket";
            final l_2 sessionCache = (l_2) owner.dispatcher;
            if (sessionCache != null) {
                sessionCache.onReportFailed((ReportBatch) owner.batch, "response status is not found by " + reqType);
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, Request request) {
        StringBuilder msg = new StringBuilder();
        msg.append("report error: ");
        msg.append("error name = ").append(error.getClass().getSimpleName());
        // A missing network response prints "null" here instead of dereferencing it.
        msg.append(" ,statusCode = ").append(error.networkResponse == null ? "null" : error.networkResponse.statusCode);
        msg.append(" ,message = ").append(error.getMessage());
        msg.append(" ,response = ").append(error.networkResponse == null ? "null" : Arrays.toString(error.networkResponse.data));
        Logger.debug("ReportManager", msg.toString());

        RequestSpec spec = request.spec;
        String reqType = spec == null ? "unKnown" : spec.kind == 2 ? "http" : "socket";
        String errMsg = "";
        // There are two message shapes. With no network response, the message names only the error
        // class and the request type. With one, it also adds the status code, headers and body.
        if (error.networkResponse == null) {
            errMsg = "error type = " + error.getClass().getSimpleName() + " ,request type = " + reqType;
        } else {
            // Missing headers or body fall back to an empty map and empty bytes, so a partial
            // response still produces a message instead of throwing.
            Map<String, String> headers = error.networkResponse.headers == null ? Collections.emptyMap() : error.networkResponse.headers;
            int statusCode = error.networkResponse.statusCode;
            byte[] data = error.networkResponse.data == null ? "".getBytes() : error.networkResponse.data;
            // The body bytes are decoded with the platform default charset.
            String responseText = new String(data);

            StringBuilder sb = new StringBuilder();
            Set<Map.Entry<String, String>> entries = headers.entrySet();
            Object[] objects = entries.toArray();
            String headersString = Arrays.toString(objects);
            sb.append("error type = ").append(error.getClass().getSimpleName()).append(" ,request type = ").append(reqType).append(" ,statusCode = ").append(statusCode).append(" ,headers = ").append(headersString).append(" ,response = ").append(responseText);
            errMsg = sb.toString();
        }

        final l_2 reportManager = (l_2) owner.dispatcher;
        if (reportManager != null) {
            reportManager.onReportFailed((ReportBatch) owner.batch, errMsg);
        }
    }
}
