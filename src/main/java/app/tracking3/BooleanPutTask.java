/*
 * A boolean preference write that PrefTask.run performs on the store its two key flags pick; any
 * exception from putBoolean is caught and logged there.
 */
package app.tracking3;

import fastkv.FastKvStore;

/** Stores a boolean value under its key. */
public final class BooleanPutTask extends PrefTask {
    public final boolean value;

    public BooleanPutTask(PreferenceManager manager, boolean isInstallKey, boolean isUserKey, String key, boolean value) {
        super(manager, isInstallKey, isUserKey, key);
        this.value = value;
    }

    @Override
    public void write(FastKvStore store) {
        store.putBoolean(key, value);
    }
}
