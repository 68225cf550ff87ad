/*
 * Network request that carries a JSON body for the settings call, with its behaviour switched on
 * an int type. Type 0 gets normal priority, a retry policy with count 4, and a lazily built client
 * whose HTTP and TCP timeouts come from SettingManager's settings. Any other type uses the stored
 * priority, a zero-retry policy and whatever client was assigned. Responses are decoded as JSON
 * and passed to the listener after the elapsed time is recorded.
 */
package settings;

import android.os.SystemClock;

import androidx.core.view.RetryPolicy;

import app.attribution.CommonUtils;
import app.attribution.TaggedHolder;
import app.network.RequestSpec;
import app.request.ErrorListener;
import app.request.Request;
import com.reyun.solar.engine.network.NetworkResponse;
import app.request.ResponseListener;
import app.response.ParsedResponse;
import app.tracking.CacheStore;
import app.tracking3.Logger;

import com.facebook.e_2;
import com.reyun.solar.engine.network.ParseError;
import com.reyun.solar.engine.network.Request$Priority;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class SettingRequest extends Request {
    public final int type;
    public final JSONObject requestBody;
    public final ResponseListener listener;
    public final Request$Priority priority;
    public HashMap headers;
    public RetryPolicy retryPolicy;
    public TaggedHolder client;
    public Map params;
    public byte[] body;

    public SettingRequest(JSONObject requestBody, ErrorListener errorListener, ResponseListener listener, int type) {
        super(errorListener);
        this.priority = Request$Priority.NORMAL;
        this.type = type;
        this.requestBody = requestBody;
        this.listener = listener;
        // The start time uses the monotonic elapsed clock, so networkTimeMs in deliverResponse
        // spans construction to delivery, including queueing and retries.
        this.startTime = SystemClock.elapsedRealtime();
    }

    @Override
    public final void deliverResponse(JSONObject response) {
        this.networkTimeMs = SystemClock.elapsedRealtime() - this.startTime;
        ResponseListener responseListener = this.listener;
        if (responseListener != null) {
            responseListener.onResponse(response, this);
        }
    }

    @Override
    public final byte[] getBody() {
        // Serializes the JSON once with the platform default charset and caches the bytes. A null
        // request body is not cached and yields null on every call.
        byte[] bytes = this.body;
        if (bytes == null) {
            if (this.requestBody == null) {
                bytes = null;
            } else {
                bytes = this.requestBody.toString().getBytes();
            }
            this.body = bytes;
        }
        return bytes;
    }

    @Override
    public final Map getHeaders() {
        return this.headers;
    }

    @Override
    public final TaggedHolder getStackManager() {
        switch (this.type) {
            case 0:
                if (this.client == null) {
                    e_2 configBuilder = new e_2();
                    // Timeouts are stored in seconds. settingTimeout defaults to 60, giving 60000
                    // ms, and a zero or negative setting falls back to that same value; tcpTimeout
                    // works the same way with 30 seconds.
                    int timeoutMs = SettingManager.getInstance().getInt("settingTimeout", 60) * 1000;
                    if (timeoutMs <= 0) {
                        timeoutMs = 60000;
                    }
                    RequestSpec receiverConfig = CommonUtils.createReceiverConfig(1, timeoutMs);
                    int tcpTimeoutMs = SettingManager.getInstance().getInt("tcpTimeout", 30) * 1000;
                    if (tcpTimeoutMs <= 0) {
                        tcpTimeoutMs = 30000;
                    }
                    RequestSpec tcpConfig = CommonUtils.createTcpConfig(1, tcpTimeoutMs);
                    boolean tcpEnabled = CommonUtils.isTcpEnabled();
                    // The flag passed with the receiver config is always the negation of the one
                    // passed with the TCP config, both taken from isTcpEnabled.
                    configBuilder.a(receiverConfig, !tcpEnabled);
                    configBuilder.a(tcpConfig, tcpEnabled);
                    this.client = TaggedHolder.of(configBuilder);
                }
                return this.client;
            default:
                return this.client;
        }
    }

    @Override
    public final Map getParams() {
        return this.params;
    }

    @Override
    public Request$Priority getPriority() {
        switch (this.type) {
            case 0:
                return Request$Priority.NORMAL;
            default:
                return this.priority;
        }
    }

    @Override
    public final RetryPolicy getRetryPolicy() {
        switch (this.type) {
            case 0:
                if (this.retryPolicy == null) {
                    // Type 0 uses 2500 and 4 as the policy arguments, and other types use 2500 and
                    // 0. Each request creates its policy once and reuses it.
                    this.retryPolicy = new RetryPolicy(2500, 4);
                }
                return this.retryPolicy;
            default:
                if (this.retryPolicy == null) {
                    this.retryPolicy = new RetryPolicy(2500, 0);
                }
                return this.retryPolicy;
        }
    }

    @Override
    public final ParsedResponse parseNetworkResponse(NetworkResponse responseData) {
        try {
            // Any decoding or JSON failure is logged and returned as a ParseError result instead
            // of being thrown.
            String json = new String(responseData.data, CacheStore.parseCharset(responseData.headers));
            JSONObject jsonObject = new JSONObject(json);
            CacheStore.parseCacheHeaders(responseData);
            return new ParsedResponse(jsonObject);
        } catch (Exception e) {
            Logger.errorWithThrowable("SERequestUtil", "parseNetworkResponse Exception", e);
            return new ParsedResponse(new ParseError(e));
        }
    }
}
