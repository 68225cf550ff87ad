/*
 * Forwards the outcome of an advertising id lookup to EventRequest's static handlers, along with
 * the stored request and dispatch task. Both mode values take the same path, so mode only tells
 * the two callers apart.
 */
package app.delegate;

import app.attribution.EventRequest;
import cn.thinkingdata.analytics.tasks.a_2;

public final class GaidCallback {
    public final int mode;
    public final EventRequest request;
    public final a_2 task;

    public GaidCallback(EventRequest eventRequest, a_2 dispatchWrapper, int i) {
        this.mode = i;
        this.request = eventRequest;
        this.task = dispatchWrapper;
    }

    public final void onFailure(String str) {
        switch (this.mode) {
            case 0:
                // Only the task and the message reach the failure handler; the request is not
                // passed.
                EventRequest.handleFailure(this.task, str);
                return;
            default:
                EventRequest.handleFailure(this.task, str);
                return;
        }
    }

    public final void onSuccess(GaidResult gaidInfo) {
        switch (this.mode) {
            case 0:
                // Passes the result on with both stored objects.
                EventRequest.handleResult(this.request, this.task, gaidInfo);
                return;
            default:
                EventRequest.handleResult(this.request, this.task, gaidInfo);
                return;
        }
    }
}
