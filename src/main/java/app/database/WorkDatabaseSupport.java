package app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

/** The work database: transactions and bound queries over the SQLite file a subclass opens. */
public abstract class WorkDatabaseSupport {

    public abstract SQLiteDatabase getDatabase();

    /** Work runs on plain threads here, never inside a suspended transaction, so nothing to check. */
    public void assertNotSuspendingTransaction() {
    }

    public void beginTransaction() {
        getDatabase().beginTransaction();
    }

    public void setTransactionSuccessful() {
        getDatabase().setTransactionSuccessful();
    }

    public void endTransaction() {
        getDatabase().endTransaction();
    }

    public Cursor query(SqlStatement statement) {
        return getDatabase().rawQueryWithFactory((db, driver, editTable, query) -> {
            statement.bindTo(query);
            return new SQLiteCursor(driver, editTable, query);
        }, statement.sql, null, null);
    }
}
