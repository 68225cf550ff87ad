package app.session;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;
import android.os.SystemClock;
import android.view.View;

import app.attribution.LogTracker;
import app.attribution.SolarEngineCore;
import app.attribution.SolarEvent;
import app.attribution.TaggedHolder;
import app.attribution.TypedTracker;
import app.lifecycle2.ApplicationLifecycleManager;
import app.tracking2.EventDatabaseHelper;
import app.tracking2.EventTask;
import app.tracking2.ReportManager;
import app.tracking2.TrackerInstance;
import app.tracking3.Logger;
import app.tracking3.StringCallback;

/**
 * One class with the engine's session-side uses:
 * getInstance() keeps the IPv6 address and session tag of this run;
 * kind 22 stores events (storage) and tells the report queue;
 * kind 23 carries one report batch (batch) and its result handler (dispatcher);
 * kind 24 is the app-end timer of an ApplicationLifecycleManager;
 * as a cursor factory it makes plain SQLite cursors; a card view keeps its drawable here.
 */
public final class SessionCache implements StringCallback, SQLiteDatabase.CursorFactory {
    private static volatile SessionCache instance;
    public final int kind;
    public Object ipv6Address;
    public Object sessionTag;
    public TaggedHolder storage;
    public ReportManager reportQueue;
    public Object dispatcher;
    public Object batch;
    public ApplicationLifecycleManager lifecycle;
    public Object drawable;
    public Object cardView;

    public SessionCache(int kind, boolean unused) {
        this.kind = kind;
    }

    public SessionCache(TaggedHolder storage, int kind, ReportManager reportQueue, boolean unused) {
        this.kind = kind;
        this.storage = storage;
        this.reportQueue = reportQueue;
    }

    public SessionCache(ApplicationLifecycleManager lifecycle) {
        this.kind = 24;
        this.lifecycle = lifecycle;
    }

    public static SessionCache getInstance() {
        if (instance == null) {
            synchronized (SessionCache.class) {
                if (instance == null) {
                    instance = new SessionCache(0, false);
                }
            }
        }
        return instance;
    }

    /** The IPv6 lookup is over: 0 with an address, -1 without. */
    public void notifyResult(int code) {
        Logger.debug("IPV6Manager", "requestIPV6 result: " + code);
        SolarEngineCore.getInstance().getDependencyTable().d("ipv6");
    }

    /** Stores a stored-kind event, then lets the report queue check it. */
    public void cacheEvent(SolarEvent event) {
        if (event.isStorage) {
            write(event, true);
        }
        reportQueue.checkEvent(event);
    }

    /** Rewrites a stored event's row, as after its properties changed. */
    public void updateEvent(SolarEvent event) {
        if (event.isStorage) {
            write(event, false);
        }
    }

    private void write(SolarEvent event, boolean insert) {
        synchronized (storage.third) {
            SQLiteDatabase db = null;
            try {
                db = ((EventDatabaseHelper) storage.first).getWritableDatabase();
                long start = SystemClock.elapsedRealtime();
                ContentValues values = new ContentValues();
                values.put("name", event.getEventName());
                values.put("time_stamp", event.timestamp);
                values.put("is_ready", event.isReady ? 1 : 0);
                values.put("status", event.status);
                values.put("priority", event.priority);
                values.put("log_count", event.logCount);
                values.put("property", event.getProperties().toString());
                values.put("event_property", event.getEventProperties().toString());
                values.put("custom_property", event.getCustomProperties().toString());
                values.put("session_id", event.sessionId);
                values.put("tracker", event.tracker instanceof LogTracker ? 2
                        : event.tracker instanceof TypedTracker && ((TypedTracker) event.tracker).type == 0 ? 1 : 0);
                values.put("report_type", event.reportType);
                String processName = SolarEngineCore.getInstance().processName;
                String appKey = SolarEngineCore.getInstance().sdkTag;
                if (insert) {
                    values.put("event_id", event.eventId);
                    values.put("process_name", processName);
                    values.put("app_key", appKey);
                    db.insert("event_table", null, values);
                } else {
                    db.update("event_table", values, "event_id=? AND process_name=? AND app_key=?",
                            new String[]{event.eventId, processName, appKey});
                }
                Logger.debug("DatabaseManager", (insert ? "insert" : "update") + " event name = " + event.getEventName()
                        + " id = " + event.eventId + " duration = " + (SystemClock.elapsedRealtime() - start) + "ms");
            } catch (Exception e) {
                Logger.errorWithThrowable("DatabaseManager", insert ? "insertEvent" : "updateEvent", e);
            }
        }
    }

    /** The app-end timer fired: the end event gets fresh facts and its stored row is rewritten. */
    @Override
    public void accept(String key) {
        SolarEvent event = lifecycle.appEndEvent;
        if (event == null) {
            return;
        }
        ApplicationLifecycleManager.configAppEndEvent(event);
        TrackerInstance engine = SolarEngineCore.getInstance().getSeEventLogger();
        if (engine != null) {
            engine.core.getExecutors().executeTrack(new EventTask(engine, event, 1));
        }
    }

    /** As a card view's delegate: the padding that leaves room for the card's shadow. */
    public void setPadding(int left, int top, int right, int bottom) {
        ((View) cardView).setPadding(left, top, right, bottom);
    }

    @Override
    public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
        return new SQLiteCursor(driver, editTable, query);
    }
}
