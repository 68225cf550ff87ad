package app.work;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.database.WorkDatabaseSupport;
import model.WorkSpec;

/** Writes work specs into the work database, keeping a row that already has the id. */
public final class InsertionAdapter {
    public final WorkDatabaseSupport database;
    /** Which table's adapter the owning DAO asked for. */
    public final int kind;

    public InsertionAdapter(WorkDatabaseSupport database, int kind) {
        this.database = database;
        this.kind = kind;
    }

    public void insert(WorkSpec spec) {
        ContentValues values = new ContentValues();
        values.put("id", spec.id);
        WorkSpec.Constraints constraints = spec.constraints;
        if (constraints.requiredNetworkType != null) {
            values.put("required_network_type", constraints.requiredNetworkType.ordinal());
        }
        values.put("requires_charging", constraints.requiresCharging);
        values.put("requires_storage_not_low", constraints.requiresStorageNotLow);
        values.put("requires_device_idle", constraints.requiresDeviceIdle);
        database.getDatabase().insertWithOnConflict("workspec", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }
}
