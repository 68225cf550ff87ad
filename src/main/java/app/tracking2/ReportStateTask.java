/*
 * Records the outcome of a sent batch in the event database and in the ReportManager taken from
 * the owner's Y field. Both branches lock the storage's third object, so their writes do not
 * overlap with other code holding that lock. Each branch makes all of its row updates in one
 * transaction. Rows are matched on event id, process name and SDK tag, so only rows of this
 * process and key change. Before writing, the failure branch releases the events from the
 * reporting list and decides, for each stored event, whether it is retried or given up.
 */
package app.tracking2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;

import androidx.appcompat.widget.l_2;

import com.facebook.ReportBatch;
import com.reyun.solar.engine.report.SolarEngineEventTable;

import java.util.ArrayList;
import java.util.Iterator;

import app.analytics.AnalyticsEventAdapter;
import app.attribution.CommonUtils;
import app.attribution.SolarEngineCore;
import app.attribution.TaggedHolder;
import app.tracking3.Logger;

// Mode 0 marks a reported batch as done, any other mode stores the failed state and retry count.
public final class ReportStateTask implements Runnable {

    public final l_2 owner;
    public final ReportBatch batch;
    public final int mode;

    public ReportStateTask(l_2 owner, ReportBatch batch, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.batch = batch;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                ReportManager manager = (ReportManager) owner.Y;
                ReportBatch reportBatch = batch;
                TaggedHolder database = manager.storage;
                ArrayList tables = reportBatch.events;
                synchronized (database.third) {

                    SQLiteDatabase writableDatabase = null;

                    // An empty batch returns before the database is opened.
                    if (tables.isEmpty()) {
                        Logger.error("DatabaseManager", "updateReportStateSuccess database is null or eventTables is empty");
                        return;
                    }

                    try {
                        EventDatabaseHelper helper = (EventDatabaseHelper) database.first;
                        // If opening throws, the error is only logged and writableDatabase stays
                        // null for the usability check below.
                        writableDatabase = helper.getWritableDatabase();
                    } catch (Exception e) {
                        Logger.errorWithThrowable("DatabaseManager", "updateReportStateSuccess", e);
                    }

                    if (CommonUtils.isDatabaseUnusable(writableDatabase)) {
                        Logger.error("DatabaseManager", "updateReportStateSuccess database is unavailable");
                        return;
                    }

                    try {
                        long startTime = SystemClock.elapsedRealtime();
                        CommonUtils.beginTransactionSafely(writableDatabase);
                        Iterator<SolarEngineEventTable> iterator = tables.iterator();
                        while (iterator.hasNext()) {
                            SolarEngineEventTable table = iterator.next();
                            // Only stored events get status 3; other tables in the batch are
                            // skipped.
                            if (table.getEvent().isStorage) {
                                ContentValues values = new ContentValues();
                                values.put("status", Integer.valueOf(3));
                                writableDatabase.update("event_table", values, "event_id=? AND process_name=? AND app_key=?", new String[]{String.valueOf(table.getEventID()), SolarEngineCore.getInstance().processName, SolarEngineCore.getInstance().sdkTag});
                            }
                        }
                        // This line is reached only if every update ran. An exception jumps to the
                        // catch, and the finally block ends the transaction in either case.
                        CommonUtils.markTransactionSuccessful(writableDatabase);
                        long endTime = SystemClock.elapsedRealtime();
                        Logger.debug("DatabaseManager", "updateReportStateSuccess size = " + tables.size() + " duration = " + (endTime - startTime) + "ms");
                    } catch (Exception e) {
                        // Besides the log entry, the error is passed to the adapter held in
                        // database.second with code 20002.
                        Logger.errorWithThrowable("DatabaseManager", "updateReportStateSuccess", e);
                        ((AnalyticsEventAdapter) database.second).logDatabaseError(20002, "updateReportStateSuccess", "updateReportStateSuccess error", e);
                    } finally {
                        CommonUtils.endTransactionSafely(writableDatabase);
                    }
                    // This return keeps case 0 from falling through into the failure branch.
                    return;
                }
            }

            default: {
                ReportManager manager = (ReportManager) owner.Y;
                ReportBatch reportBatch = batch;
                ArrayList reportedTables = reportBatch.events;
                Iterator<SolarEngineEventTable> iterator = reportedTables.iterator();
                while (iterator.hasNext()) {
                    SolarEngineEventTable table = iterator.next();
                    // Every event, stored or not, leaves the reporting list, so its id no longer
                    // blocks a later send.
                    manager.reportingEventIds.remove(table.getEvent().eventId);
                    if (table.getEvent().isStorage) {
                        // Example with maxRetryCount 200: a table whose count reached 201 is
                        // marked -1 and is not retried. A table at 200 gets status 4 and is
                        // counted as pending again. report raised the count before this send.
                        if (table.getReportCount() > manager.maxRetryCount) {
                            table.setStatus(-1);
                        } else {
                            table.setStatus(4);
                            // Adding one back undoes the subtraction that report made for this
                            // stored event, so the next full-batch check sees it again.
                            manager.pendingCount.incrementAndGet();
                        }
                    }
                }

                TaggedHolder database = manager.storage;
                ArrayList tables = reportBatch.events;
                synchronized (database.third) {

                    SQLiteDatabase writableDatabase = null;

                    // Here the empty check comes after the in-memory loop, which does nothing for
                    // an empty list.
                    if (tables.isEmpty()) {
                        Logger.error("DatabaseManager", "updateReportStateFailed database is null or eventTables is empty");
                        return;
                    }

                    try {
                        EventDatabaseHelper helper = (EventDatabaseHelper) database.first;
                        writableDatabase = helper.getWritableDatabase();
                    } catch (Exception e) {
                        Logger.errorWithThrowable("DatabaseManager", "updateReportStateFailed", e);
                    }

                    if (CommonUtils.isDatabaseUnusable(writableDatabase)) {
                        Logger.error("DatabaseManager", "updateReportStateFailed database is unavailable");
                        return;
                    }

                    try {
                        long startTime = SystemClock.elapsedRealtime();
                        CommonUtils.beginTransactionSafely(writableDatabase);
                        Iterator<SolarEngineEventTable> rows = tables.iterator();
                        while (rows.hasNext()) {
                            SolarEngineEventTable table = rows.next();
                            ContentValues values = new ContentValues();
                            // Unlike mode 0, every table in the batch is written here, with the
                            // status the table holds and its raised report count.
                            values.put("status", Integer.valueOf(table.getStatus()));
                            values.put("report_count", Integer.valueOf(table.getReportCount()));
                            writableDatabase.update("event_table", values, "event_id=? AND process_name=? AND app_key=?", new String[]{String.valueOf(table.getEventID()), SolarEngineCore.getInstance().processName, SolarEngineCore.getInstance().sdkTag});
                        }
                        CommonUtils.markTransactionSuccessful(writableDatabase);
                        long endTime = SystemClock.elapsedRealtime();
                        Logger.debug("DatabaseManager", "updateReportStateFailed size = " + tables.size() + " duration = " + (endTime - startTime) + "ms");
                    } catch (Exception e) {
                        Logger.errorWithThrowable("DatabaseManager", "updateReportStateFailed", e);
                        ((AnalyticsEventAdapter) database.second).logDatabaseError(20002, "updateReportStateFailed", "updateReportStateFailed error", e);
                    } finally {
                        CommonUtils.endTransactionSafely(writableDatabase);
                    }
                    return;
                }
            }
        }
    }
}
