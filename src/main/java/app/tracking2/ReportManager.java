/*
 * Decides when tracked events are sent, and counts the stored events that are waiting. checkEvent
 * updates that count and calls checkAndReport. checkAndReport sends either the single event or the
 * stored batch once the event is waiting, ready and not yet handled, and also is not stored, has
 * priority 3, or finds the batch full. report marks the chosen events as in flight, removes stored
 * ones from the count and hands the batch to the executor. Timed messages on a dedicated handler
 * thread run the jobs listed on handleMessage, and every report call restarts the flush timer.
 */
package app.tracking2;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import androidx.appcompat.app.f_2;

import cn.thinkingdata.analytics.utils.q_2;

import com.reyun.solar.engine.report.SolarEngineEventTable;
import com.brilano.sdk.debug.contract.debuggerinfo.TaskRunnable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import app.attribution.DependencyNode;
import app.attribution.SolarEngineCore;
import app.attribution.SolarEvent;
import app.attribution.TaggedHolder;
import app.tracking3.AnalyticsUtils;
import app.tracking3.Logger;
import app.tracking3.TrackerUtils;

public final class ReportManager implements Handler.Callback {

    public final TaggedHolder storage;
    public final TrackerContext options;
    public final f_2 handler;
    public final int maxReportEventSize;
    public final int timeoutMillis;
    public final int maxRetryCount;
    /**
     * Counts stored events waiting to be sent. report subtracts each stored batch it sends, and
     * ReportStateTask adds one back for each stored event it will retry.
     */
    public final AtomicInteger pendingCount = new AtomicInteger(0);
    public final CopyOnWriteArrayList noticedEventIds = new CopyOnWriteArrayList();
    /**
     * Holds the ids of events handed to the network and not yet settled. isReporting checks this
     * list so that one event is not sent twice at the same time.
     */
    public final CopyOnWriteArrayList reportingEventIds = new CopyOnWriteArrayList();
    /**
     * While this is true, report does not re-arm the flush timer; startTimers clears it.
     */
    public volatile boolean inBackground = false;

    public ReportManager(TrackerContext options) {
        this.storage = options.getStorage();
        // A negative batch size falls back to 50. Zero is kept, and then isFull is true whenever
        // the pending count is zero or more.
        int maxEvent = options.getConfig().batchSize < 0 ? 50 : options.getConfig().batchSize;
        this.maxReportEventSize = maxEvent;
        // A negative timeout is raised to 0, which posts the flush message with no delay.
        int timeout = Math.max(options.getConfig().timeoutMillis, 0);
        this.timeoutMillis = timeout;
        this.maxRetryCount = 200;
        this.options = options;

        HandlerThread thread = new HandlerThread("ReportManager");
        thread.start();
        // The handler is built on the new thread's looper, with this object as its callback.
        this.handler = new f_2(thread.getLooper(), this);
    }

    /**
     * Builds text for the debug log only. It returns a fixed message when the event or its holder
     * is missing; otherwise it writes one tab-indented line per dependency with its ready flag.
     * For example, two dependencies give two lines, each ending in a newline.
     */
    public static StringBuilder dependencyInfo(SolarEvent event) {
        if (event == null) {
            return new StringBuilder("event is null");
        }

        q_2 holder = event.dependencyHolder;

        if (holder == null) {
            return new StringBuilder("dependencyProxy is null");
        }

        StringBuilder builder = new StringBuilder();
        Map dependencies = (ConcurrentHashMap) holder.Y;

        if (dependencies == null || dependencies.isEmpty()) {
            builder.append("dependencies is null or empty");
        } else {
            Iterator<Map.Entry<String, DependencyNode>> iterator = dependencies.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry<String, DependencyNode> entry = iterator.next();
                builder.append("\tdependency name = ");
                builder.append((String) entry.getKey());
                builder.append(" isReady = ");
                builder.append(((DependencyNode) entry.getValue()).ready);
                builder.append("\n");
            }
        }
        return builder;
    }

    public final synchronized void checkAndReport(SolarEvent event, int currentSize) {
        int currentCount = pendingCount.get();
        // The full-batch test uses the manager's own pending count; currentSize is only logged.
        boolean isFull = currentCount >= maxReportEventSize;
        // A null event passes every test below, so checkAndReport(null, n) always flushes the
        // stored batch.
        boolean isHighPriority = event != null && event.priority == 3;
        boolean isReady = event == null || event.isReady;
        boolean isNotStorage = event == null || !event.isStorage;
        // report sets isCancelled, so once an event has started a report it never triggers another
        // one from here.
        boolean isTracked = event != null && event.isCancelled;
        boolean isWaiting = event == null || event.status == 1;

        String eventName = event == null ? "null" : event.getEventName();
        String status = event == null ? "null" : String.valueOf(event.status);
        String eventId = event == null ? "null" : event.eventId;
        StringBuilder readyMessage = dependencyInfo(event);

        Logger.debug("ReportManager", "checkAndReport event name = " + eventName
                + " current = " + currentSize
                + " checkCurrentSize = (" + currentSize + "/" + maxReportEventSize + ")"
                + " isHighPriority = " + isHighPriority
                + " isReady = " + isReady
                + " status = " + status
                + " eventID = " + eventId
                + " isTracked = " + isTracked
                + " isWaiting = " + isWaiting
                + " isNotStorage = " + isNotStorage
                + " isFlush = false"
                + " isReadyMessage = \n" + readyMessage);

        if ((isNotStorage || isFull || isHighPriority) && isWaiting && isReady && !isTracked) {
            // Only non-stored or high-priority events are reported directly; otherwise the stored batch is sent.
            boolean reportSingle = isNotStorage || isHighPriority;
            // Example with a batch size of 50: a stored event of normal priority, with status 1,
            // ready and not cancelled, arrives when the pending count is 50. isFull is true but
            // reportSingle is false, so report(null) sends the stored batch instead of this event
            // alone.
            report(reportSingle ? event : null);
        }
    }

    public final synchronized boolean isReporting(SolarEvent event) {
        if (event == null) {
            return false;
        }
        String eventId = event.eventId;
        if (TextUtils.isEmpty(eventId)) {
            return false;
        }
        // An event counts as in flight if report already set its status to 2 or its id is still in
        // the reporting list. An event without an id never counts.
        return event.status == 2 || reportingEventIds.contains(eventId);
    }

    public final synchronized void noticeEventId(String eventId) {
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        Logger.debug("ReportManager", "notice eventID = " + eventId);
        // Repeated ids are skipped here, whereas checkEvent adds the ids of status 0 events
        // without this check.
        if (noticedEventIds.contains(eventId)) {
            Logger.debug("ReportManager", "notice eventID = " + eventId + " and eventID is in list");
            return;
        }
        noticedEventIds.add(eventId);
    }

    public final synchronized void checkEvent(SolarEvent event) {
        if (event == null) {
            return;
        }
        int currentCount = pendingCount.get();
        // A status 0 event is only noted. checkAndReport will not send it, because sending needs
        // status 1. Any other stored event adds one to the pending count before the check.
        if (event.status == 0) {
            noticedEventIds.add(event.eventId);
        } else if (event.isStorage) {
            currentCount = pendingCount.incrementAndGet();
        }
        Logger.debug("ReportManager", "notice event start check report");
        checkAndReport(event, currentCount);
    }

    public final synchronized void report(SolarEvent event) {
        if (event != null) {
            Logger.debug("ReportManager", "start report by event name = " + event.getEventName() + " id = " + event.eventId + " limit = 100");
        }

        if (event != null) {
            // This is set before the early returns below. So even a report that is cut short by an
            // in-flight send or by no network still blocks later checkAndReport calls for this
            // event.
            event.isCancelled = true;
        }

        // Each call pushes the next periodic flush back by the full timeout. In the background no
        // flush is queued until startTimers runs.
        handler.removeMessages(1001);
        if (inBackground) {
            Logger.debug("ReportManager", "is App In Background , report task !");
        } else {
            handler.sendEmptyMessageDelayed(1001, timeoutMillis);
        }

        // For a null event this is false, so a flush is never stopped here.
        if (isReporting(event)) {
            Object reportingId = event == null ? null : event.eventId;
            Object reportingName = event == null ? null : event.getEventName();
            Logger.debug("ReportManager", "report event break by already reporting, eventID = " + reportingId + " eventName = " + reportingName);
            return;
        }
        Context context = SolarEngineCore.getInstance().appContext;
        if (context != null) {
            // 0 means no connectivity, 2 means a 2G connection
            int networkType = AnalyticsUtils.getNetworkType(context);
            if (networkType == 0 || (!SolarEngineCore.getInstance().sdkOptions.allow2G && networkType == 2)) {
                Logger.debug("ReportManager", "report event is not allowed by 2G network or no connectivity network");
                return;
            }
        }

        // Stored events and flushes read their batch from storage. A non-stored event starts with
        // an empty list.
        ArrayList events = (event == null || event.isStorage) ? storage.getAvailableEvents(isReporting(event) ? null : event) : new ArrayList();

        if (event != null && !event.isStorage && !isReporting(event)) {
            // A non-stored event is wrapped here with a report count of 0 and the current process
            // name.
            events.add(new SolarEngineEventTable(event, SolarEngineCore.getInstance().processName, 0));
        }

        if (events == null || events.isEmpty()) {
            return;
        }

        Iterator<SolarEngineEventTable> iterator = events.iterator();
        while (iterator.hasNext()) {
            SolarEngineEventTable table = iterator.next();
            SolarEvent tableEvent = table.getEvent();
            if (tableEvent != null && TextUtils.equals(tableEvent.getEventName(), "_appInstall")) {
                TrackerUtils.updateEvent(tableEvent);
            }
            Logger.debug("ReportManager", "report event name = " + table.getEvent().getEventName() + " id = " + table.getEvent().eventId + " report count = " + table.getReportCount());
            // The count rises before the send. For example, a table read with count 3 goes out as
            // 4, and ReportStateTask gives up on a stored event once its count exceeds 200.
            table.setReportCount(table.getReportCount() + 1);
            table.getEvent().status = 2;
            reportingEventIds.add(table.getEvent().eventId);
        }

        storage.updateReportStateReporting(events);

        if (event == null || event.isStorage) {
            // Only stored batches leave the pending count, which matches checkEvent counting only
            // stored events into it.
            pendingCount.addAndGet(-events.size());
        }

        // The batch and this manager are passed together to the update executor.
        options.getExecutors().executeUpdate(new TaskRunnable(22, this, events));
    }

    /**
     * Clears the background flag and restarts both timers from now. Any copies already queued are
     * removed first, so each timer runs once.
     */
    public final void startTimers() {
        inBackground = false;
        handler.removeMessages(1001);
        handler.sendEmptyMessageDelayed(1001, timeoutMillis);
        handler.removeMessages(1002);
        handler.sendEmptyMessageDelayed(1002, 120000L);
    }

    /**
     * 1000 prunes and counts the stored events, 1001 reports what is stored, 1002 deletes reported
     * and given-up events every 120000 ms, 1003 resubmits the events that were not ready.
     */
    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1000:
                options.getExecutors().executeTrack(new DatabaseTask(this, 0));
                return true;
            case 1001:
                report(null);
                return true;
            case 1002:
                options.getExecutors().executeTrack(new com.unity3d.services.banners.view.a_2(storage, 9));
                // Message 1002 re-posts itself after each run. Message 1001 is re-posted through
                // report(null) unless the app is in the background.
                handler.sendEmptyMessageDelayed(1002, 120000L);
                return true;
            case 1003:
                options.getExecutors().executeTrack(new DatabaseTask(this, 1));
                return true;
            default:
                return false;
        }
    }

    public final void start() {
        Logger.debug("ReportManager", "start with timeout = " + timeoutMillis + " ms, maxReportEventSize = " + maxReportEventSize + ", maxRetryCount = " + maxRetryCount);
        // Unlike startTimers, this removes nothing already queued, so calling start again adds
        // extra copies of each message.
        handler.sendEmptyMessage(1000);
        handler.sendEmptyMessage(1003);
        handler.sendEmptyMessageDelayed(1001, timeoutMillis);
        handler.sendEmptyMessageDelayed(1002, 120000L);
    }
}
