/*
 * Holds a query and its arguments until WorkDatabaseSupport.query runs it: bindNull and bindString
 * fill slots, bindTo copies them into the SQLite program, and release clears them afterwards.
 */
package app.database;

import android.database.sqlite.SQLiteProgram;

/** A query and its bound arguments (1-based, as in SQLite). */
public final class SqlStatement {
    public final String sql;
    private final Object[] args;

    private SqlStatement(int argCount, String sql) {
        this.sql = sql;
        // One extra slot so that indexes run from 1 to argCount and slot 0 stays unused; argCount
        // 2 gives an array of length 3.
        this.args = new Object[argCount + 1];
    }

    public static SqlStatement acquire(int argCount, String sql) {
        return new SqlStatement(argCount, sql);
    }

    public void bindNull(int index) {
        args[index] = null;
    }

    public void bindString(int index, String value) {
        args[index] = value;
    }

    void bindTo(SQLiteProgram program) {
        for (int i = 1; i < args.length; i++) {
            if (args[i] == null) {
                program.bindNull(i);
            } else {
                program.bindString(i, (String) args[i]);
            }
        }
    }

    /** Drops the bound arguments once the query is done. */
    public void release() {
        for (int i = 0; i < args.length; i++) {
            args[i] = null;
        }
    }
}
