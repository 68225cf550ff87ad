package androidx.work.impl;

import android.database.sqlite.SQLiteDatabase;

import app.database.WorkDatabaseSupport;

/** The work database over the SQLite database it is given. */
public class WorkDatabase_Impl extends WorkDatabaseSupport {
    private final SQLiteDatabase database;

    public WorkDatabase_Impl(SQLiteDatabase database) {
        this.database = database;
    }

    @Override
    public SQLiteDatabase getDatabase() {
        return database;
    }
}
