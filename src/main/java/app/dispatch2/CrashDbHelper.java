package app.dispatch2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The crash timestamps still waiting for some SDKs to report them, with the server's answer for
 * each crash.
 */
public final class CrashDbHelper extends SQLiteOpenHelper {
    public CrashDbHelper(Context context) {
        super(context, "crash_timestamps.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS crash_timestamps (timestamp INTEGER PRIMARY KEY, pending_sdks TEXT, "
                + "server_status INTEGER DEFAULT 0, server_id TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS crash_timestamps");
        onCreate(db);
    }
}
