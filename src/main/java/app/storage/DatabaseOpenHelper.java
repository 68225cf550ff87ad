/*
 * Opens a SQLite database through SQLiteOpenHelper with the caller's name, cursor factory and
 * version, and exposes it through the sqlite.OpenHelper interface.
 */
package app.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.unity3d.player.StringFog;

public final class DatabaseOpenHelper extends SQLiteOpenHelper implements sqlite.OpenHelper {
    static {
        StringFog.decrypt("", "");
    }

    public DatabaseOpenHelper(final Context context, final String name, final SQLiteDatabase.CursorFactory cursorFactory, final int version) {
        super(context, name, cursorFactory, version);
    }

    /**
     * Creating a new database file adds no tables here.
     */
    @Override
    public final void onCreate(final SQLiteDatabase db) {

    }

    /**
     * A version change runs no migration, though SQLiteOpenHelper still records newVersion
     * afterwards.
     */
    @Override
    public final void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {

    }
}
