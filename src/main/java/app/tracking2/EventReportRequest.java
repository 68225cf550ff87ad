/*
 * Sends a JSON array of events as a request whose body is the array's text, and reads the reply as
 * one JSON object. Each override supplies one part of the request: a cached body, a lazily built
 * retry policy, a shared options object from the core singleton, and a parser that turns the reply
 * bytes into a ParsedResponse. A successful parse goes through deliverResponse to the listener,
 * together with this request. The error listener is handed to the superclass.
 */
package app.tracking2;

import androidx.core.view.RetryPolicy;

import com.reyun.solar.engine.network.ParseError;
import com.reyun.solar.engine.network.Request$Priority;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.attribution.CommonUtils;
import app.attribution.SolarEngineCore;
import app.attribution.TaggedHolder;
import app.request.Request;
import com.reyun.solar.engine.network.NetworkResponse;
import app.response.ParsedResponse;
import app.tracking.CacheStore;

public final class EventReportRequest extends Request {

    public final Request$Priority priority = Request$Priority.NORMAL;
    public final JSONArray jsonBody;
    public final ReportResponseHandler listener;
    public Map params;
    public HashMap headers;
    public volatile RetryPolicy retryPolicy;
    public byte[] bodyBytes;

    public EventReportRequest(JSONArray jsonBody, ReportResponseHandler errorListener, ReportResponseHandler listener) {
        super(errorListener);
        this.jsonBody = jsonBody;
        this.listener = listener;
    }

    /**
     * If the listener is null, the parsed response is dropped without any notice.
     */
    @Override
    public final void deliverResponse(JSONObject jsonObject) {
        if (listener != null) {
            listener.onResponse(jsonObject, this);
        }
    }

    @Override
    public final byte[] getBody() {
        // The text is encoded once with String.getBytes, which uses the platform default charset,
        // and then cached. With a null array the result stays null, so this check runs again on
        // every call.
        if (bodyBytes == null)
            bodyBytes = (jsonBody == null) ? null : jsonBody.toString().getBytes();
        return bodyBytes;
    }

    @Override
    public final Map getHeaders() {
        return headers;
    }

    @Override
    public final TaggedHolder getStackManager() {
        // The shared options are built on first use and stored on the core singleton, so later
        // requests reuse that one object. The second null check, made under the class lock, stops
        // two threads from both building it.
        SolarEngineCore core = SolarEngineCore.getInstance();
        if (core.requestOptions == null) {
            synchronized (SolarEngineCore.class) {
                if (core.requestOptions == null) {
                    core.requestOptions = CommonUtils.buildRequestOptions();
                }
            }
        }
        return core.requestOptions;
    }

    @Override
    public final Map getParams() {
        return params;
    }

    @Override
    public final Request$Priority getPriority() {
        return priority;
    }

    @Override
    public final RetryPolicy getRetryPolicy() {
        // The policy is created once per request. The check is repeated under the lock so that
        // concurrent callers get the same instance, and the field is volatile so other threads see
        // the finished object.
        if (retryPolicy == null) {
            synchronized (EventReportRequest.class) {
                if (retryPolicy == null)
                    retryPolicy = new RetryPolicy(2500, 4);
            }
        }
        return retryPolicy;
    }

    @Override
    public final ParsedResponse parseNetworkResponse(NetworkResponse responseData) {
        try {
            byte[] data = responseData.data;
            // A reply with no body becomes a parse error, not an empty object.
            if (data == null) {
                return new ParsedResponse(new ParseError(new IOException("The server returns empty data")));
            }
            String body = new String(data, CacheStore.parseCharset(responseData.headers));
            JSONObject jsonObject = new JSONObject(body);
            CacheStore.parseCacheHeaders(responseData);
            return new ParsedResponse(jsonObject);
        } catch (Exception e) {
            return new ParsedResponse(new ParseError(e));
        }
    }
}
