/*
 * Fetches install attribution over a request queue, retrying on a timer until a result arrives, a
 * failure status comes back, the retry limit is reached or the validity window has passed.
 * requestAttribution builds the signed body once and enqueues the first request.
 * AttributionResponseHandler then routes each reply to notifySuccess, notifyFailure or
 * retryRequest, and retryRequest schedules an AttributionRetryTask that resends the same body.
 * retryCount, requestBody, signature and callbacksNotified are shared across these steps, so
 * requestAttribution must run before any retry.
 */
package app.attribution;

import android.text.TextUtils;
import android.util.Pair;

import androidx.recyclerview.widget.c_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.UUID;

import org.json.JSONObject;

import analytics.TrackingHolder;
import app.delegate.DispatchAdapter;
import app.network.RequestSpec;
import app.tracking3.Logger;
import app.tracking3.PreferenceManager;
import attribution.AttributionHolder;
import app.request.Request;
import instrument.InstrumentUtils;
import settings.SettingManager;
import settings.SettingRequest;

public final class AttributionManager {
    /**
     * Set once any registered callback has been handled. Both notify methods return early
     * afterwards, so only the first outcome reaches the listener.
     */
    public boolean callbacksNotified;
    public JSONObject attributionData;
    public int maxRetries;
    public boolean polling;
    public JSONObject requestBody;
    public String requestId;
    public String signature;
    public final ArrayList callbacks = new ArrayList();
    public int retryCount = 0;
    /**
     * Read by the retry path and by the delayed task; volatile so that a change made on another
     * thread is seen without locking.
     */
    public volatile boolean inBackground = false;

    /**
     * Picks TCP only when the caller doesn't disable it, CommonUtils reports TCP enabled, and
     * domain entry 4 has a non-empty TCP host; otherwise it uses the receiver config. Timeouts
     * come from settings in seconds: a tcpTimeout of 20 gives 20000 ms, while 0 or a negative
     * value falls back to 30000 ms (60000 ms for attTimeout).
     */
    public static TaggedHolder buildNetworkConfig(boolean disableTcp) {
        boolean tcpSupported = CommonUtils.isTcpEnabled();
        boolean tcpEnabled = !disableTcp && tcpSupported;
        if (TextUtils.isEmpty(DomainNameManager.getInstance().get(4).tcpHost)) {
            tcpEnabled = false;
        }
        com.facebook.e_2 builder;
        RequestSpec net;
        if (tcpEnabled) {
            builder = new com.facebook.e_2();
            int timeout = SettingManager.getInstance().getInt("tcpTimeout", 30) * 1000;
            net = CommonUtils.createTcpConfig(4, timeout <= 0 ? 30000 : timeout);
        } else {
            builder = new com.facebook.e_2();
            int timeout = SettingManager.getInstance().getInt("attTimeout", 60) * 1000;
            net = CommonUtils.createReceiverConfig(4, timeout <= 0 ? 60000 : timeout);
        }
        builder.a(net, true);
        builder.b = 1;
        return TaggedHolder.of(builder);
    }

    /**
     * Records how long the request took, tagged "http" when the current stack kind is 2 and
     * "socket" otherwise; on error the duration is sent as -1. Exceptions are only logged, so
     * reporting never breaks the response path.
     */
    public static void logRequestDuration(Request request, boolean error) {
        try {
            com.facebook.appevents.n_2 eventRecord = new com.facebook.appevents.n_2(20023);
            String requestType;
            if (request.getStackManager().current.kind == 2) {
                requestType = "http";
            } else {
                requestType = "socket";
            }
            eventRecord.n("request_type", requestType);
            eventRecord.n("user_domain", request.getStackManager().current.host);
            eventRecord.m("api_request_duration", error ? -1L : request.networkTimeMs);
            eventRecord.n("function_name", "requestAttribution()");
            eventRecord.k();
        } catch (Exception e) {
            Logger.errorWithThrowable("AttributionManager", "logRecordConsume", e);
        }
    }

    /**
     * Gives up with code 1002 once retryCount reaches maxRetries (default 15). Otherwise it
     * schedules only while polling and in the foreground, keyed by requestId in the timer table.
     * The delay is 2000 ms while retryCount is below 7 and 10000 ms after that, so with the
     * default limit the early retries come quickly and the rest slow down. The polling argument
     * goes to the task, where it disables TCP for the resend.
     */
    public final void retryRequest(Request request, boolean polling) {
        if (retryCount >= maxRetries) {
            notifyFailure(1002, request);
        } else if (!this.polling) {
        } else {
            if (inBackground) {
                Logger.error("AttributionManager", "checkAndRetry is App In Background, stop task");
            } else {
                // The constructor already sets requestId; this refills it if it has been cleared.
                if (TextUtils.isEmpty(requestId)) {
                    requestId = UUID.randomUUID().toString();
                }
            SolarEngineCore.getInstance().getTimerTable().postDelayed(requestId, retryCount < 7 ? 2000 : 10000, 0L, new AttributionRetryTask(this, polling));
            }
        }
    }

    /**
     * Reads requestBody and signature, so requestAttribution must set them first. The signature
     * travels in the "Sig" header next to the common parameters, and one handler class serves as
     * both the success and the error listener.
     */
    public final SettingRequest createRequest() {
        SettingRequest request = new SettingRequest(this.requestBody, new AttributionResponseHandler(this), new AttributionResponseHandler(this), 1);
        HashMap headers = CommonUtils.buildCommonParams();
        headers.put("Sig", this.signature);
        request.headers = headers;
        request.params = new HashMap();
        request.cacheEnabled = true;
        request.retryOnServerError = true;
        request.retryOnConnectionError = true;

        return request;
    }

    /**
     * Runs at most once per manager because of callbacksNotified. For each non-null callback it
     * reports through the configured listener, sending a "se_attr" event with se_code when the
     * code is non-zero, or only logs when no listener is set. A failure record follows, marked
     * "http" when the request or its current stack is missing or of kind 2; for example, the null
     * request from the validity check gives "http".
     */
    public final void notifyFailure(int errorCode, Request request) {
        if (callbacksNotified) {
            return;
        }
        ArrayList callbacks = this.callbacks;
        for (Object o : callbacks) {
            AttributionCallback callback = (AttributionCallback) o;
            if (callback != null) {
                if (SolarEngineCore.getInstance().sdkOptions.listener != null) {
                    CommonUtils.logErrorWithTag("SolarFactory", "onAttributionFail errorCode: " + errorCode);
                    if (errorCode != 0) {
                        LinkedHashMap<String, Object> map = new LinkedHashMap<>(2);
                        map.put("se_code", errorCode);
                        TrackingHolder.tracker.track("se_attr", map);
                    }
                } else {
                    Logger.debug("AttributionManager", "OnAttributionCallback onAttributionFail.");
                }
                callbacksNotified = true;
            }
        }
        try {
            String protocol;
            if (request == null || request.getStackManager() == null || request.getStackManager().current == null || request.getStackManager().current.kind == 2) {
                protocol = "http";
            } else {
                protocol = "socket";
            }
            com.facebook.appevents.n_2 eventRecord = new com.facebook.appevents.n_2(20009);
            eventRecord.n("request_type", protocol);
            eventRecord.n("record_msg", "get attribution failed,errorCode:" + errorCode);
            eventRecord.n("class_name", "AttributionManager");
            eventRecord.n("function_name", "AttributionFailed()");
            eventRecord.k();
        } catch (Exception e) {
            Logger.errorWithThrowable("AttributionManager", "logRecordFailed", e);
        }
    }

    /**
     * Caches the data in preferences and in the field before the callbacksNotified check. A
     * repeated success is therefore still stored, and later requestAttribution calls answer from
     * memory.
     */
    public final void notifySuccess(JSONObject attributionData) {
        PreferenceManager.getInstance().putString("attribution_cache", attributionData.toString());
        this.attributionData = attributionData;

        if (callbacksNotified) {
            return;
        }
        ArrayList callbacks = this.callbacks;

        for (Object o : callbacks) {
            AttributionCallback callback = (AttributionCallback) o;
            if (callback != null) {
                c_2 listener = SolarEngineCore.getInstance().sdkOptions.listener;
                if (listener != null) {
                    AttributionHolder.deliverAttribution(listener.b, attributionData, (DispatchAdapter) listener.c);
                } else {
                    Logger.debug("AttributionManager", "OnAttributionCallback onAttributionSuccess.");
                }
                callbacksNotified = true;
            }
        }
    }

    /**
     * Returns stored data straight away if present. Otherwise it fails with 1004 when the first
     * request is older than attValidity days; with the default of 15 that is 15 × 86,400,000 =
     * 1,296,000,000 ms, and the 24L keeps the product in long arithmetic.
     */
    public final void requestAttribution(boolean polling) {
        StringBuilder sb = new StringBuilder("Attribution: ");
        Object attributionData = this.attributionData;
        if (attributionData == null) {
            attributionData = "not exist";
        }
        sb.append(attributionData);
        sb.append(",polling:");
        sb.append(polling);
        Logger.debug("AttributionManager", sb.toString());
        if (this.attributionData != null) {
            notifySuccess(this.attributionData);
            return;
        }
        int attValidity = SettingManager.getInstance().getInt("attValidity", 15);
        long firstRequestTime = PreferenceManager.getInstance().getLong("first_request_attr_time", 0L);
        if (firstRequestTime > 0) {
            if (System.currentTimeMillis() - firstRequestTime > attValidity * 24L * 60 * 60 * 1000) {
                Logger.debug("AttributionManager", "requestAttribution exceed attValidity: " + attValidity);
                notifyFailure(1004, null);
                return;
            }
        }
        try {
            this.polling = polling;
            // Counts the first send, so the retry limit covers it as well as the timed retries.
            retryCount++;
            maxRetries = SettingManager.getInstance().getInt("attRetryLimit", 15);

            // Body and signature are kept in fields because each retry rebuilds the request from
            // them instead of calling the payload builder again.
            Pair<JSONObject, String> payload = InstrumentUtils.buildAttributionPayload();
            requestBody = payload.first;
            signature = payload.second;
            StringBuilder sb2 = new StringBuilder("requestAttribution body: ");
            Object body = this.requestBody;
            if (body == null) {
                body = "null";
            }
            sb2.append(body);
            sb2.append(" si: ");
            sb2.append(signature);
            Logger.debug("AttributionManager", sb2.toString());
            SettingRequest request = this.createRequest();
            // Passing false leaves TCP allowed for the first attempt.
            request.client = AttributionManager.buildNetworkConfig(false);
            com.facebook.appevents.m_2.requestQueue().add(request);
            // The first-request time is written only once, so the validity window runs from the
            // very first attempt and not from later calls.
            if (firstRequestTime <= 0) {
                PreferenceManager.getInstance().putLong("first_request_attr_time", System.currentTimeMillis());
            }
        } catch (Exception error) {
            Logger.errorWithThrowable("AttributionManager", "AttributionManager requestAttribution error", error);
        }
    }

    public AttributionManager() {
        requestId = UUID.randomUUID().toString();
    }
}
