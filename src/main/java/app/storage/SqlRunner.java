/*
 * Runs a statement built from a template for a named object unless a lookup query on the shared
 * InstrumentUtils database already counts it. The database field is read once for the check and
 * again for the write.
 */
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
    public static void executeIfAbsent(final String name) {
        final SQLiteDatabase db = InstrumentUtils.database;
        boolean exists = false;
        // With no database the count is skipped and exists stays false, but the second read below
        // finds null too unless the field was set in between.
        if (db != null) {
            final int count;
            // The name is bound as the only query argument, the first column of the first row is
            // taken as the count, and the cursor closes on leaving the block.
            try (Cursor rawQuery = db.rawQuery(StringFog.decrypt("", ""), new String[]{name})) {
                rawQuery.moveToFirst();
                count = rawQuery.getInt(0);
            }
            if (count > 0) {
                exists = true;
            }
        }
        if (!exists) {
            // The template is trimmed and its newlines become spaces before each occurrence of the
            // placeholder is replaced with the name as plain text.
            String sql = StringFog.decrypt("", "").trim().replace("\n", " ")
                    .replace(StringFog.decrypt("", ""), name);
            final SQLiteDatabase currentDb = InstrumentUtils.database;
            if (currentDb != null) {
                currentDb.execSQL(sql);
            }
        }
    }

    public SqlRunner() {
        super(0);
    }
}
