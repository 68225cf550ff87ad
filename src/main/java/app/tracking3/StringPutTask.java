/*
 * A String preference write that PrefTask.run performs on the store its two key flags pick; any
 * exception from putString is caught and logged there.
 */
package app.tracking3;

import fastkv.FastKvStore;

/** Stores a String value under its key. */
public final class StringPutTask extends PrefTask {
    public final String value;

    public StringPutTask(PreferenceManager manager, boolean isInstallKey, boolean isUserKey, String key, String value) {
        super(manager, isInstallKey, isUserKey, key);
        this.value = value;
    }

    @Override
    public void write(FastKvStore store) {
        store.putString(key, value);
    }
}
