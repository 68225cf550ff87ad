/*
 * Applies one report outcome, chosen by taskType. Types 0 and 1 remove an SDK name from the
 * comma-separated pending_sdks column of the anr_timestamps or crash_timestamps row matching a
 * timestamp. Any other value forwards a metric to AnalyticsClient. For the database types, the
 * read, edit and write share one transaction. When the list becomes empty, the recorder behind the
 * DispatchAdapter is told that all SDKs have reported for that timestamp.
 */
package app.dispatch2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import app.config.BuildConfig;
import app.delegate.DispatchAdapter;

import com.varbto.utils.anr.LoggingAnrRecorder;
import com.varbto.utils.crash.LoggingCrashRecorder;
import com.vungle.ads.AnalyticsClient;
import com.vungle.ads.internal.protos.Sdk;
import com.vungle.ads.internal.util.LogEntry;

import java.util.ArrayList;
import java.util.List;

public final class PendingReportTask implements Runnable {
  public final Object target;
  public final long timestamp;
  public final String sdkName;
  /**
   * For types 0 and 1, a DispatchAdapter that may be null, in which case completion is not
   * signalled; for type 2, a LogEntry.
   */
  public final Object callback;
  public final int taskType;

  /**
   * Constructor for ANR (taskType 0) and crash (taskType 1) tasks
   */
  public PendingReportTask(final SQLiteOpenHelper dbHelper, final long timestamp,
      final String sdkName, final Object callback, final int taskType) {
    this.taskType = taskType;
    this.target = dbHelper;
    this.timestamp = timestamp;
    this.sdkName = sdkName;
    this.callback = callback;
  }

  /**
   * Constructor for SDK metric task
   */
  public PendingReportTask(final Sdk.SDKMetric.SDKMetricType metricType, final long timestamp,
      final LogEntry entry, final String sdkName) {
    this.taskType = 2;
    this.target = metricType;
    this.timestamp = timestamp;
    this.callback = entry;
    this.sdkName = sdkName;
  }

  @Override
  public void run() {
    switch (taskType) {
      case 0: executeAnrTask(); break;
      case 1: executeCrashTask(); break;
      // Any value other than 0 or 1 runs the metric task, not only 2.
      default: executeSdkMetricTask(); break;
    }
  }

  private void executeAnrTask() {
    AnrDbHelper helper = (AnrDbHelper) target;
    DispatchAdapter dispatchAdapter = (DispatchAdapter) callback;
    String pendingSdksStr = null;
    final SQLiteDatabase db = helper.getWritableDatabase();
    // Holding one transaction across the read and the update keeps two reports for the same
    // timestamp from both working on the same old list.
    db.beginTransaction();
    try {
      // Get current pending SDKs
      final Cursor cursor = db.rawQuery(
          "SELECT pending_sdks FROM anr_timestamps WHERE timestamp=?",
          new String[] { String.valueOf(timestamp) });
      // Only the first matching row is read; with no row, pendingSdksStr stays null.
      if (cursor.moveToFirst()) {
        pendingSdksStr = cursor.getString(0);
      }
      cursor.close();

      if (pendingSdksStr != null && !pendingSdksStr.isEmpty()) {
        // Remove current SDK from pending list
        final List<String> pendingSdks = new ArrayList<>();
        // Every entry equal to sdkName is dropped; for example, "a,b,c" with sdkName "b" becomes
        // "a,c", and "b" alone becomes an empty list.
        for (final String sdk : pendingSdksStr.split(",")) {
          if (!sdk.equals(sdkName)) {
            pendingSdks.add(sdk);
          }
        }

        // Update database
        final ContentValues values = new ContentValues();
        // An emptied list is stored as an empty string, so later reports for this timestamp take
        // the else branch and change nothing.
        values.put("pending_sdks", String.join(",", pendingSdks));
        db.update("anr_timestamps", values, "timestamp=?",
            new String[] { String.valueOf(timestamp) });
        db.setTransactionSuccessful();
        // Check if all SDKs have reported
        if (pendingSdks.isEmpty() && dispatchAdapter != null) {
          if (BuildConfig.debug) {
            Log.d("AnrTimestampDbHelper", "All SDKs reported, triggering file delete callback");
          }
          ((LoggingAnrRecorder) dispatchAdapter.getTarget()).onAllSdksReported(timestamp);
        }
      } else {
        // With no row or an empty list, there is nothing to change; the transaction is just
        // completed.
        db.setTransactionSuccessful();
      }
    } finally {
      db.endTransaction();
    }
  }

  private void executeCrashTask() {
    CrashDbHelper helper = (CrashDbHelper) target;
    DispatchAdapter dispatchAdapter = (DispatchAdapter) callback;
    // The read and the update run in one transaction, as in the ANR task, so two reports for the
    // same timestamp cannot both start from the same pending list.
    final SQLiteDatabase readDb = helper.getWritableDatabase();
    readDb.beginTransaction();
    try {
      // Get current pending SDKs
      final Cursor cursor =
          readDb.rawQuery(
              "SELECT pending_sdks FROM crash_timestamps WHERE timestamp=?",
              new String[] { String.valueOf(timestamp) }
          );

      String pendingSdksStr = null;
      if (cursor.moveToFirst()) {
        pendingSdksStr = cursor.getString(0);
      }

      cursor.close();

      if (pendingSdksStr != null && !pendingSdksStr.isEmpty()) {
        // Remove current SDK from pending list
        final List<String> pendingSdks = new ArrayList<>();

        // Uses the same filtering as the ANR task; for example, pending "x" with sdkName "x"
        // empties the list and triggers the callback.
        for (final String sdk : pendingSdksStr.split(",")) {
          if (!sdk.equals(sdkName)) {
            pendingSdks.add(sdk);
          }
        }

        // Update database
        final SQLiteDatabase writeDb = helper.getWritableDatabase();
        final ContentValues values = new ContentValues();
        values.put("pending_sdks", String.join(",", pendingSdks));
        writeDb.update("crash_timestamps", values,
            "timestamp=?", new String[] { String.valueOf(timestamp) });

        // Check if all SDKs have reported
        if (pendingSdks.isEmpty() && dispatchAdapter != null) {
          if (BuildConfig.debug) {
            Log.d("CrashTimestampDbHelper", "All Crash SDKs reported, triggering file delete callback");
          }
          ((LoggingCrashRecorder) dispatchAdapter.getTarget()).onAllSdksReported(timestamp);
        }
      }
      // Reached whether or not a row existed; an exception skips it, and endTransaction then rolls
      // back the update.
      readDb.setTransactionSuccessful();
    } finally {
      readDb.endTransaction();
    }
  }

  private void executeSdkMetricTask() {
    // Casts target and callback back to the metric type and LogEntry that the second constructor
    // stored.
    AnalyticsClient.c((Sdk.SDKMetric.SDKMetricType) target, timestamp, (LogEntry) callback, sdkName);
  }
}
