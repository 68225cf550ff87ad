package app.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.unity3d.player.StringFog;

import instrument.InstrumentUtils;

public final class SqlRunner extends InstrumentUtils {
    public static final String[] encodedStrings = {StringFog.decrypt("", ""),
            StringFog.decrypt("", ""), StringFog.decrypt("", ""),
            StringFog.decrypt("", ""), StringFog.decrypt("", "")};

    // Runs the statement built for the given name only when the lookup query finds nothing.
    public static void executeIfAbsent(final String s) {
        final SQLiteDatabase db = InstrumentUtils.database;
        boolean exists = false;
        if (db != null) {
            final int count;
            try (Cursor rawQuery = db.rawQuery(StringFog.decrypt("", ""), new String[]{s})) {
                rawQuery.moveToFirst();
                count = rawQuery.getInt(0);
            }
            if (count > 0) {
                exists = true;
            }
        }
        if (!exists) {
            String replace = StringFog.decrypt("", "").trim().replace("\n", " ")
                    .replace(StringFog.decrypt("", ""), s);
            final SQLiteDatabase currentDb = InstrumentUtils.database;
            if (currentDb != null) {
                currentDb.execSQL(replace);
            }
        }
    }

    public SqlRunner() {
        super(0);
    }
}
