/*
 * Opens the event database at schema version 2 and creates its table from SolarEngineEventTable's
 * create template, using the name event_table. On any version change, upward or downward, the
 * table is dropped and recreated, so stored events are discarded rather than migrated. SQL errors
 * are logged and swallowed, leaving the database in whatever state the failed statement produced.
 */
package app.tracking2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.tracking3.Logger;
import com.reyun.solar.engine.report.SolarEngineEventTable;

public final class EventDatabaseHelper extends SQLiteOpenHelper {

    public final String tableName;

    public EventDatabaseHelper(Context context, String name) {
        // Version 2 is compared with the version stored in the file. Any other stored value routes
        // through onUpgrade or onDowngrade, and both wipe the table.
        super(context, name, null, 2);
        tableName = "event_table";
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        if (db == null) {
            return;
        }

        try {
            // tableName fills the format placeholder in the shared create template.
            final String sql = String.format(SolarEngineEventTable.SQL_CREATE_TABLE, tableName);
            db.execSQL(sql);
        } catch (Exception e) {
            Logger.errorWithThrowable("TrackManager", "create table error", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (db == null) {
            return;
        }

        try {
            String sql = String.format(SolarEngineEventTable.SQL_DROP_TABLE, tableName);
            db.execSQL(sql);

            sql = String.format(SolarEngineEventTable.SQL_CREATE_TABLE, tableName);
            db.execSQL(sql);
        } catch (Exception e) {
            Logger.errorWithThrowable("TrackManager", "upgrade table error", e);
        }
    }

    /**
     * SQLiteOpenHelper's default onDowngrade throws. Overriding it lets an older schema number
     * open with the same drop-and-recreate that an upgrade gets.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (db == null) {
            return;
        }

        try {
            String sql = String.format(SolarEngineEventTable.SQL_DROP_TABLE, tableName);
            db.execSQL(sql);

            sql = String.format(SolarEngineEventTable.SQL_CREATE_TABLE, tableName);
            db.execSQL(sql);
        } catch (Exception e) {
            Logger.errorWithThrowable("TrackManager", "downgrade table error", e);
        }
    }
}
