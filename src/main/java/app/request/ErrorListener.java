package app.request;

import com.reyun.solar.engine.network.VolleyError;

/**
 * Told when a request fails.
 */
public interface ErrorListener {
    void onErrorResponse(VolleyError error, Request request);
}
