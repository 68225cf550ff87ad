/*
 * Runs one of two jobs on the stored event table, chosen by the mode given at construction. Mode 0
 * tidies the table at startup: it calls the storage helpers for deleting unavailable events and
 * marking reporting events failed, counts what is left, trims the table when more than 10000 rows
 * remain, and adds the final count to the report manager's pending counter. Any other mode loads
 * the rows for this process and app key that are not ready, and resubmits each one through a
 * DependencyTracker. Both paths hold the storage's lock object while the database is open. Both do
 * their work in a transaction that is marked successful only when every step finishes, and they
 * report failures through the storage's analytics adapter with code 20002.
 */
package app.tracking2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.SystemClock;

import app.analytics.AnalyticsEventAdapter;
import app.attribution.CommonUtils;
import app.attribution.DependencyTracker;
import app.attribution.SolarEngineCore;
import app.attribution.SolarEvent;
import app.attribution.TaggedHolder;
import app.attribution.TypedTracker;
import app.engine.util.EngineUtils;
import app.tracking3.AnalyticsUtils;
import app.tracking3.Logger;
import com.reyun.solar.engine.report.SolarEngineEventTable;
import com.reyun.solar.engine.tracker.EventType;

import java.util.ArrayList;

public final class DatabaseTask implements Runnable {

    public final ReportManager manager;

    /**
     * run() reads this once. Any nonzero value, not just 1, takes the restore path.
     */
    public final int mode; // 0 for init, otherwise restore not-ready events from database

    public DatabaseTask(ReportManager reportManager, int type) {
        this.mode = type;
        this.manager = reportManager;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                init();
                break;
            default:
                getNotReady();
                break;
        }
    }

    /**
     * Loads not-ready rows under the storage lock, then releases the lock before resubmitting
     * them. The tracker work therefore never runs while the database lock is held.
     */
    private void getNotReady() {
        final TaggedHolder dbManager = manager.storage;
        ArrayList<SolarEngineEventTable> events = new ArrayList<>();
        // Every database access that locks this same object is serialized with this block.
        synchronized (dbManager.third) {
            final SQLiteOpenHelper helper = (EventDatabaseHelper) dbManager.first;
            SQLiteDatabase db;
            // Opening the database can throw. Setting db to null lets the unusability check below
            // log the problem and skip the query, instead of failing the task.
            try {
                db = helper.getWritableDatabase();
            } catch (Exception e) {
                Logger.errorWithThrowable("DatabaseManager", "getNotReady", e);
                db = null;
            }
            if (CommonUtils.isDatabaseUnusable(db)) {
                Logger.error("DatabaseManager", "getNotReady database is unavailable");
            } else {
                Cursor cursor = null;
                try {
                    final long startTime = SystemClock.elapsedRealtime();
                    // The read is wrapped in a transaction that is marked successful only after
                    // the cursor has been parsed. If parsing throws, the finally block ends it
                    // without that mark.
                    CommonUtils.beginTransaction(db);
                    final String querySql = "SELECT * FROM event_table WHERE status = '1' AND process_name=? AND app_key=? AND is_ready=?";

                    // These values must stay in the order of the three placeholders: this
                    // process's name, the SDK tag as app_key, and "0" for is_ready.
                    final String[] selectionArgs = {
                            SolarEngineCore.getInstance().processName,
                            SolarEngineCore.getInstance().sdkTag,
                            String.valueOf(0)
                    };
                    cursor = db.rawQuery(querySql, selectionArgs);
                    // If anything before this line throws, events keeps the empty list created
                    // above, so the restore loop simply logs an empty table.
                    events = EngineUtils.parseEngineEventTables(cursor);
                    CommonUtils.setTransactionSuccessful(db);
                    final long duration = SystemClock.elapsedRealtime() - startTime;
                    Logger.debug("DatabaseManager", "getNotReady size = " + events.size() + " duration = " + duration + "ms");
                } catch (Exception e) {
                    Logger.errorWithThrowable("DatabaseManager", "getNotReady", e);
                    ((AnalyticsEventAdapter) dbManager.second).logDatabaseError(20002, "getNotReady", "getNotReady error", e);
                } finally {
                    // Runs even when rawQuery threw. In that case cursor is still null and is
                    // passed to the close helper as null.
                    CommonUtils.endTransaction(db);
                    CommonUtils.closeCursorSafely(cursor);
                }
            }
        }
        // The null check covers a parse helper that returns null instead of a list.
        if (events != null && !events.isEmpty()) {
            for (SolarEngineEventTable event : events) {
                Logger.debug("ReportManager", "restore event name = " + event.getEvent().getEventName() + " id = " + event.getEvent().eventId + " status = " + event.getEvent().status + " isReady = " + event.getEvent().isReady);
                // Wrap the event's current tracker and resubmit it
                SolarEvent solarEvent = event.getEvent();
                // The event's existing tracker is wrapped and then installed as the event's
                // tracker before prepare and submit. The submitted event therefore carries the
                // wrapper, not the original.
                DependencyTracker tracker = new DependencyTracker(solarEvent.tracker);
                solarEvent.tracker = tracker;
                tracker.submit(tracker.prepare(solarEvent));
            }
        } else {
            Logger.debug("ReportManager", "restore event table is empty");
        }
    }

    /**
     * Cleans the table, trims it to at most 10000 counted rows, and adds the surviving count to
     * the manager's pending counter.
     */
    private void init() {
        int currentCount = 0;
        final TaggedHolder dbManager = manager.storage;
        synchronized (dbManager.third) {
            final SQLiteOpenHelper helper = (EventDatabaseHelper) dbManager.first;
            SQLiteDatabase db;
            try {
                db = helper.getWritableDatabase();
            } catch (Exception e) {
                Logger.errorWithThrowable("DatabaseManager", "initReportManager ", e);
                db = null;
            }
            if (CommonUtils.isDatabaseUnusable(db)) {
                Logger.error("DatabaseManager", "initReportManager database is unavailable");
            } else {
                Cursor cursor = null;
                try {
                    final long start = SystemClock.elapsedRealtime();
                    CommonUtils.beginTransaction(db);
                    // The delete and mark-failed steps run before counting, so the count and the
                    // trim only see rows that survived them.
                    TaggedHolder.deleteUnavailableEvents(db);
                    TaggedHolder.markReportingEventsFailed(db);
                    cursor = TaggedHolder.queryAvailableEventCount(db);
                    // Reads the "count" column of the first row, or 0 if the cursor is null or
                    // empty. A missing column throws, which sends control to the catch with
                    // currentCount still 0.
                    currentCount = cursor != null && cursor.moveToFirst() ? cursor.getInt(cursor.getColumnIndexOrThrow("count")) : 0;
                    // Example: 10250 rows gives an offset of 250 and a trim. 9000 rows gives
                    // max(-1000, 0) = 0, so nothing is deleted.
                    int offset = Math.max(currentCount - 10000, 0);
                    if (offset > 0) {
                        Logger.debug("DatabaseManager", "initReportManager current count = " + currentCount + " offset = " + offset);
                        // The full count is passed here, not the offset. The helper returns how
                        // many rows it actually removed.
                        int deleteCount = dbManager.deleteOldEvents(db, currentCount);
                        if (deleteCount > 0) {
                            // When rows were removed, a delete-type event is built and sent
                            // through the core's seTrack, so the trim is itself tracked. The count
                            // then drops, for example 10250 - 250 = 10000.
                            SolarEvent event = AnalyticsUtils.buildEvent(EventType.TRACK_EVENT_TYPE_DELETE, -1, new TypedTracker(0), 1);
                            SolarEngineCore.getInstance().seTrack(event);
                            currentCount -= deleteCount;
                        }
                        Logger.debug("DatabaseManager", "initReportManager current count = " + currentCount + " offset = " + offset + " delete count = " + deleteCount);
                    }
                    CommonUtils.setTransactionSuccessful(db);
                    final long duration = SystemClock.elapsedRealtime() - start;
                    Logger.debug("DatabaseManager", "initReportManager duration = " + duration + "ms");
                } catch (Exception e) {
                    Logger.errorWithThrowable("DatabaseManager", "initReportManager ", e);
                    ((AnalyticsEventAdapter) dbManager.second)
                            .logDatabaseError(20002, "initReportManager", "initReportManager error", e);
                } finally {
                    CommonUtils.closeCursorSafely(cursor);
                    CommonUtils.endTransaction(db);
                }
            }
        }
        // This adds to the counter rather than setting it. After a failure it adds whatever
        // currentCount held when the exception was thrown: 0 if the count was never read, or the
        // untrimmed count if deletion or tracking failed.
        manager.pendingCount.addAndGet(currentCount);
        Logger.debug("ReportManager", "init report manager and current count is " + manager.pendingCount.get());
    }
}
