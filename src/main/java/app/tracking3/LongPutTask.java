/*
 * A long preference write that PrefTask.run performs on the store its two key flags pick; any
 * exception from putLong is caught and logged there.
 */
package app.tracking3;

import fastkv.FastKvStore;

/** Stores a long value under its key. */
public final class LongPutTask extends PrefTask {
    public final long value;

    public LongPutTask(PreferenceManager manager, boolean isInstallKey, boolean isUserKey, String key, long value) {
        super(manager, isInstallKey, isUserKey, key);
        this.value = value;
    }

    @Override
    public void write(FastKvStore store) {
        store.putLong(key, value);
    }
}
