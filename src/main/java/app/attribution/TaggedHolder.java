/*
 * A three-slot holder used in several roles. For the event store, first is the database helper,
 * second the error logger, and third the lock held by getAvailableEvents, updateStatus and
 * updateReportStateReporting. The event methods move rows of event_table through their statuses,
 * always scoped to this process name and SDK tag. getAvailableEvents reads rows still to send,
 * updateReportStateReporting marks them as reporting, and updateStatus records the outcome.
 * markReportingEventsFailed moves rows left at reporting back to retry, and the delete methods
 * prune finished rows and cap the table. getInstance returns the shared timing table, and of()
 * picks a request's network stacks.
 */
package app.attribution;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.analytics.AnalyticsEventAdapter;
import app.engine.util.EngineUtils;
import app.network.RequestSpec;
import app.tracking2.EventDatabaseHelper;
import app.tracking3.Logger;

import com.reyun.solar.engine.report.SolarEngineEventTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A holder of three values with the engine's uses of it:
 * the event store (first = EventDatabaseHelper, second = error logger, third = lock),
 * the background timing table (getInstance(): first = timed ids, second = background starts by id,
 * third = accumulated background times),
 * a worker handler, and the request's network stacks (current, httpStack, socketStack).
 * Event status: 1 waiting, 2 reporting, 3 reported, 4 failed and to be retried, -1 given up.
 */
public final class TaggedHolder {
    /**
     * Volatile with double-checked locking, so the shared timing table is created once and seen
     * fully built.
     */
    private static volatile TaggedHolder instance;
    public final Object first;
    public final Object second;
    public final Object third;
    public Object handler;
    public RequestSpec current;
    public RequestSpec httpStack;
    public RequestSpec socketStack;

    /**
     * In the two-value form a fresh Object becomes third, so each such holder gets its own lock.
     */
    public TaggedHolder(Object first, Object second) {
        this(first, second, new Object());
    }

    public TaggedHolder(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public static TaggedHolder getInstance() {
        if (instance == null) {
            synchronized (TaggedHolder.class) {
                if (instance == null) {
                    // Three empty ConcurrentHashMaps, so the lifecycle code can read and write
                    // them from any thread without extra locking.
                    instance = new TaggedHolder(new ConcurrentHashMap(), new ConcurrentHashMap(), new ConcurrentHashMap());
                }
            }
        }
        return instance;
    }

    /** The request's network stacks from a builder's specs; the enabled one, else the first, is current. */
    public static TaggedHolder of(com.facebook.e_2 builder) {
        TaggedHolder stacks = new TaggedHolder(null, null);
        // Each entry pairs a RequestSpec with a Boolean enabled flag. Spec kind 1 fills
        // socketStack and any other kind fills httpStack; a later spec of the same kind replaces
        // the earlier one.
        for (Object[] entry : builder.specs) {
            RequestSpec spec = (RequestSpec) entry[0];
            if (spec.kind == 1) {
                stacks.socketStack = spec;
            } else {
                stacks.httpStack = spec;
            }
            // The first spec becomes current only as a fallback, and any enabled spec replaces it.
            // Example: [http, false], [socket, true] gives current = socket; [http, false],
            // [socket, false] gives current = http. If two are enabled, the last one wins.
            if ((Boolean) entry[1] || stacks.current == null) {
                stacks.current = spec;
            }
        }
        return stacks;
    }

    public static void deleteUnavailableEvents(SQLiteDatabase db) {
        // Deletes rows already reported (3) or given up (-1) for this process and SDK tag; rows of
        // other processes or app keys stay.
        db.delete("event_table", "status IN (?,?) AND process_name=? AND app_key=?",
                new String[]{"3", "-1", SolarEngineCore.getInstance().processName, SolarEngineCore.getInstance().sdkTag});
    }

    public static void markReportingEventsFailed(SQLiteDatabase db) {
        // Rows still at reporting (2) become 4, which getAvailableEvents reads again.
        ContentValues values = new ContentValues();
        values.put("status", 4);
        db.update("event_table", values, "status=? AND process_name=? AND app_key=?",
                new String[]{"2", SolarEngineCore.getInstance().processName, SolarEngineCore.getInstance().sdkTag});
    }

    public static Cursor queryAvailableEventCount(SQLiteDatabase db) {
        // Counts rows still to send (status 1 or 4); the caller must read and close the returned
        // cursor.
        return db.rawQuery("SELECT COUNT(*) AS count FROM event_table WHERE status IN (?,?) AND process_name=? AND app_key=?",
                new String[]{"1", "4", SolarEngineCore.getInstance().processName, SolarEngineCore.getInstance().sdkTag});
    }

    /** Deletes the oldest rows above the 10000 kept; returns how many went. */
    public int deleteOldEvents(SQLiteDatabase db, int currentCount) {
        // Example: 10250 rows gives offset 250, which deletes the 250 lowest ids of this process
        // and app key. 9000 rows gives -1000, which deletes nothing.
        int offset = currentCount - 10000;
        if (offset <= 0) {
            return 0;
        }
        return db.delete("event_table", "id IN (SELECT id FROM event_table WHERE process_name=? AND app_key=? ORDER BY id ASC LIMIT ?)",
                new String[]{SolarEngineCore.getInstance().processName, SolarEngineCore.getInstance().sdkTag, String.valueOf(offset)});
    }

    /** Up to 50 ready rows of this process that wait to be sent, highest priority first. */
    public ArrayList getAvailableEvents(SolarEvent event) {
        ArrayList tables = new ArrayList();
        // The lock covers both opening and reading, so updateStatus and updateReportStateReporting
        // on this holder cannot run in between.
        synchronized (third) {
            SQLiteDatabase db;
            try {
                // If the database fails to open or is unusable, the method returns the empty list
                // instead of throwing.
                db = ((EventDatabaseHelper) first).getWritableDatabase();
            } catch (Exception e) {
                Logger.errorWithThrowable("DatabaseManager", "getAvailableEvents", e);
                return tables;
            }
            if (CommonUtils.isDatabaseUnusable(db)) {
                return tables;
            }
            Cursor cursor = null;
            try {
                // Only rows with is_ready set to 1 are read. Ordering by priority DESC, then id
                // ASC, sends higher priority first and, within one priority, lower ids first, at
                // most 50 per call.
                cursor = db.rawQuery("SELECT * FROM event_table WHERE status IN (?,?) AND is_ready=? AND process_name=? AND app_key=? ORDER BY priority DESC, id ASC LIMIT 50",
                        new String[]{"1", "4", "1", SolarEngineCore.getInstance().processName, SolarEngineCore.getInstance().sdkTag});
                List events = EngineUtils.parseEngineEvents(cursor);
                HashMap counts = new HashMap();
                // After parseEngineEvents, moveToFirst rewinds the cursor for a second pass that
                // maps event_id to report_count.
                if (cursor.moveToFirst()) {
                    do {
                        counts.put(cursor.getString(cursor.getColumnIndexOrThrow("event_id")),
                                cursor.getInt(cursor.getColumnIndexOrThrow("report_count")));
                    } while (cursor.moveToNext());
                }
                for (Object o : events) {
                    SolarEvent e = (SolarEvent) o;
                    // Null events are skipped, and an event whose id has no count starts at 0
                    // reports.
                    if (e == null) {
                        continue;
                    }
                    Integer count = (Integer) counts.get(e.eventId);
                    tables.add(new SolarEngineEventTable(e, SolarEngineCore.getInstance().processName, count == null ? 0 : count));
                }
            } catch (Exception e) {
                // Any read error is logged and reported with code 20002; whatever was already
                // added to tables is still returned.
                Logger.errorWithThrowable("DatabaseManager", "getAvailableEvents", e);
                ((AnalyticsEventAdapter) second).logDatabaseError(20002, "getAvailableEvents", "getAvailableEvents error", e);
            } finally {
                CommonUtils.closeCursorSafely(cursor);
            }
        }
        return tables;
    }

    /** Sets the status of the stored rows with these event ids. */
    public void updateStatus(List ids, int status) {
        synchronized (third) {
            try {
                SQLiteDatabase db = ((EventDatabaseHelper) first).getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("status", status);
                // Each id gets its own update, with no transaction. An error stops the loop,
                // leaving earlier ids changed and later ones not.
                for (Object id : ids) {
                    db.update("event_table", values, "event_id=? AND process_name=? AND app_key=?",
                            new String[]{String.valueOf(id), SolarEngineCore.getInstance().processName, SolarEngineCore.getInstance().sdkTag});
                }
            } catch (Exception e) {
                // Failures here are only logged, not reported to the error logger as in the other
                // methods.
                Logger.errorWithThrowable("DatabaseManager", "updateStatus", e);
            }
        }
    }

    /** Marks the stored rows of these events as reporting and saves their report counts. */
    public void updateReportStateReporting(ArrayList tables) {
        synchronized (third) {
            SQLiteDatabase db = null;
            try {
                db = ((EventDatabaseHelper) first).getWritableDatabase();
                // All updates share one transaction. markTransactionSuccessful runs only after the
                // whole loop, so an error skips it before endTransactionSafely runs in finally.
                CommonUtils.beginTransactionSafely(db);
                for (Object o : tables) {
                    SolarEngineEventTable table = (SolarEngineEventTable) o;
                    // Only events flagged isStorage are updated; the others are left untouched.
                    if (!table.getEvent().isStorage) {
                        continue;
                    }
                    ContentValues values = new ContentValues();
                    values.put("status", 2);
                    // report_count comes from the table entry, so the count it holds is saved
                    // together with the status change.
                    values.put("report_count", table.getReportCount());
                    db.update("event_table", values, "event_id=? AND process_name=? AND app_key=?",
                            new String[]{String.valueOf(table.getEventID()), SolarEngineCore.getInstance().processName, SolarEngineCore.getInstance().sdkTag});
                }
                CommonUtils.markTransactionSuccessful(db);
            } catch (Exception e) {
                Logger.errorWithThrowable("DatabaseManager", "updateReportStateReporting", e);
                ((AnalyticsEventAdapter) second).logDatabaseError(20002, "updateReportStateReporting", "updateReportStateReporting error", e);
            } finally {
                CommonUtils.endTransactionSafely(db);
            }
        }
    }
}
