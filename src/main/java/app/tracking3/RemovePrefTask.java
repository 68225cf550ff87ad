/*
 * Deletes the key from whichever store PrefTask.run picks by the two flags; a failure there is
 * logged, not thrown.
 */
package app.tracking3;

import fastkv.FastKvStore;

/** Removes a key from its store. */
public final class RemovePrefTask extends PrefTask {
    public RemovePrefTask(PreferenceManager manager, boolean isInstallKey, boolean isUserKey, String key) {
        super(manager, isInstallKey, isUserKey, key);
    }

    @Override
    public void write(FastKvStore store) {
        store.remove(key);
    }
}
