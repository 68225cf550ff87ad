/*
 * Interprets replies to the attribution request and decides whether the manager succeeds, fails or
 * retries. Both the response path and the network-error path report the request duration. Network
 * errors always retry with TCP disabled, while malformed or empty replies retry with TCP still
 * allowed.
 */
package app.attribution;

import app.tracking3.Logger;
import app.tracking3.StringUtils;
import app.request.ErrorListener;
import app.request.Request;
import com.reyun.solar.engine.network.NetworkResponse;
import app.request.ResponseListener;

import com.reyun.solar.engine.network.VolleyError;

import java.util.Arrays;
import java.util.HashSet;

import org.json.JSONObject;

import app.json.JsonArrayParser;

public final class AttributionResponseHandler implements ResponseListener, ErrorListener {

    public final AttributionManager manager;

    public AttributionResponseHandler(AttributionManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(JSONObject response, Request request) {
        Logger.debug("AttributionManager", "attribution response: " + response);
        AttributionManager.logRequestDuration(request, false);

        AttributionManager attribution = this.manager;
        // A null body, or one without a status field, is treated as transient and retried.
        if (response == null || !response.has("status")) {
            attribution.retryRequest(request, false);
            return;
        }

        int code = response.optInt("status");
        // Failure is decided on the decimal text of the status: 100, 2 and 1005 all fail and are
        // passed on as the error code, while 0, 3 or -1 continue. optInt yields 0 for a
        // non-numeric status.
        String statusStr = String.valueOf(code);
        if (statusStr.startsWith("1") || statusStr.startsWith("2")) {
            attribution.notifyFailure(code, request);
            return;
        }

        if (!response.has("data")) {
            attribution.retryRequest(request, false);
            return;
        }

        JSONObject data = response.optJSONObject("data");
        if (data == null || data.length() == 0) {
            attribution.retryRequest(request, false);
            return;
        }

        // Only status 0 carries usable data; any other status that got past the checks above is
        // retried.
        if (statusStr.equals("0")) {
            HashSet keys = JsonArrayParser.values;

            // Starts as an empty object, so if ua_data is absent an empty object is reported as
            // success. If ua_data exists but has no user_data, attrData becomes null and the
            // request is retried.
            JSONObject attrData = new JSONObject();
            try {
                JSONObject uaSub = data.optJSONObject("ua_data");
                if (uaSub != null) {
                    JSONObject userData = uaSub.optJSONObject("user_data");
                    attrData = userData;
                    if (StringUtils.isValid(userData)) {
                        JSONObject reData = data.optJSONObject("re_data");
                        if (StringUtils.isValid(reData)
                                && reData.length() > 0) {
                            JSONObject reUser = reData.optJSONObject("user_data");
                            if (StringUtils.isValid(reUser)) {
                                if (reUser.length() > 0) {
                                    // The second user_data block is nested under "re_data" inside
                                    // the first one, and only when it has at least one key.
                                    userData.put("re_data", reUser);
                                }
                            }
                        }
                    }
                }
            } catch (Exception ignored) {
            }

            if (attrData != null) {
                attribution.notifySuccess(attrData);
            } else {
                attribution.retryRequest(request, false);
            }
        } else {
            attribution.retryRequest(request, false);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, Request request) {
        AttributionManager attribution = this.manager;
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("attribution error: type = ");
            sb.append(error.getClass().getSimpleName());
            sb.append(" statusCode = ");
            NetworkResponse response = error.networkResponse;
            if (response == null) {
                sb.append("null");
            } else {
                sb.append(response.statusCode);
            }
            sb.append(" response = ");
            if (error.networkResponse == null) {
                sb.append("null");
            } else {
                sb.append(Arrays.toString(response.data));
            }
            Logger.debug("AttributionManager", sb.toString());
            attribution.retryRequest(request, true);
            AttributionManager.logRequestDuration(request, true);
        } catch (Exception e) {
            Logger.errorWithThrowable("AttributionManager", "handlerError exception", e);
        }
    }
}
