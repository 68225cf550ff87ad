/*
 * An int preference write that PrefTask.run performs on the store its two key flags pick; any
 * exception from putInt is caught and logged there.
 */
package app.tracking3;

import fastkv.FastKvStore;

/** Stores a int value under its key. */
public final class IntPutTask extends PrefTask {
    public final int value;

    public IntPutTask(PreferenceManager manager, boolean isInstallKey, boolean isUserKey, String key, int value) {
        super(manager, isInstallKey, isUserKey, key);
        this.value = value;
    }

    @Override
    public void write(FastKvStore store) {
        store.putInt(key, value);
    }
}
