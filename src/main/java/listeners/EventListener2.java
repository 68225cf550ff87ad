/*
 * Bridges okhttp's Callback to two hooks: both callbacks build an HttpResult and pass it through
 * onResult, which picks the hook by status code.
 */
package listeners;

import java.io.IOException;

import http.HttpResult;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Http callback that turns the response into one result: a 2xx answer goes to onEventEnd, any
 * other answer or failure to onEventStart.
 */
public abstract class EventListener2 implements Callback {
    public long sendTime;

    public abstract void onEventStart(TrackingEvent failed);

    public abstract void onEventEnd(TrackingEvent done);

    public final void onResult(HttpResult result) {
        // 200 to 299 counts as success; e.g. 204 goes to onEventEnd, while 304, 500 or a failure's
        // -1 go to onEventStart.
        if (result.code >= 200 && result.code < 300) {
            onEventEnd(result);
        } else {
            onEventStart(result);
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        HttpResult result = new HttpResult();
        // -1 stands for a transport failure with no HTTP status, so it always lands in
        // onEventStart.
        result.code = -1;
        result.message = e.getMessage();
        result.error = e;
        onResult(result);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        HttpResult result = new HttpResult();
        result.code = response.code();
        result.message = response.message();
        // The body is read fully into a string before the response is closed, so the hooks only
        // handle text and null means no body.
        result.payload = response.body() != null ? response.body().string() : null;
        response.close();
        onResult(result);
    }
}
