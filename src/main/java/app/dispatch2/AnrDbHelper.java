package app.dispatch2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The ANR timestamps still waiting for some SDKs to report them: one row per ANR, with the
 * comma-separated names of the SDKs still pending.
 */
public final class AnrDbHelper extends SQLiteOpenHelper {
    public AnrDbHelper(Context context) {
        super(context, "anr_timestamps.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS anr_timestamps (timestamp INTEGER PRIMARY KEY, pending_sdks TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS anr_timestamps");
        onCreate(db);
    }
}
