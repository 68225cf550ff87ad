/*
 * Passes name, factory and version straight to SQLiteOpenHelper; a higher version still calls
 * onUpgrade, which changes nothing.
 */
package cn.thinkingdata.analytics.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Opens an existing database as it is; creates no table. */
public class f_2 extends SQLiteOpenHelper {
    public f_2(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, int kind) {
        super(context, name, factory, version);
    }

    /**
     * A newly made database file is therefore left empty.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    /**
     * After this returns, the helper only records the new version number.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
