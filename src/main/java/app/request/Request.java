package app.request;

import androidx.core.view.RetryPolicy;

import app.attribution.TaggedHolder;
import app.network.RequestSpec;
import app.response.ParsedResponse;

import com.reyun.solar.engine.network.NetworkResponse;
import com.reyun.solar.engine.network.Request$Priority;

import java.util.Map;

import org.json.JSONObject;

/**
 * A request of the engine's network layer: what to send, over which stacks, how to read the
 * answer and whom to tell.
 */
public abstract class Request {
    public final Object lock = new Object();
    public ErrorListener errorListener;
    /** The stack the latest attempt went over. */
    public RequestSpec spec;
    public long startTime;
    public long networkTimeMs;
    public boolean cacheEnabled = true;
    public boolean retryOnServerError;
    public boolean retryOnConnectionError;
    public boolean retryOnDnsError;
    public boolean needGzip;
    public boolean needSign;
    public boolean needEncrypt;
    public boolean canceled;
    public boolean finished;

    public Request(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public abstract void deliverResponse(JSONObject response);

    public abstract byte[] getBody();

    public abstract Map getHeaders();

    public abstract Map getParams();

    /** The HTTP and socket stacks to send over, the current one first. */
    public abstract TaggedHolder getStackManager();

    public abstract Request$Priority getPriority();

    public abstract RetryPolicy getRetryPolicy();

    public abstract ParsedResponse parseNetworkResponse(NetworkResponse response);

    public boolean isCanceled() {
        synchronized (lock) {
            return canceled;
        }
    }

    public void finish() {
        synchronized (lock) {
            finished = true;
        }
    }
}
