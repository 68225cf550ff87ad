package app.request;

import org.json.JSONObject;

/**
 * Told the parsed answer of a request.
 */
public interface ResponseListener {
    void onResponse(JSONObject response, Request request);
}
