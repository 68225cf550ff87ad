/*
 * A float preference write that PrefTask.run performs on the store its two key flags pick; any
 * exception from putFloat is caught and logged there.
 */
package app.tracking3;

import fastkv.FastKvStore;

/** Stores a float value under its key. */
public final class FloatPutTask extends PrefTask {
    public final float value;

    public FloatPutTask(PreferenceManager manager, boolean isInstallKey, boolean isUserKey, String key, float value) {
        super(manager, isInstallKey, isUserKey, key);
        this.value = value;
    }

    @Override
    public void write(FastKvStore store) {
        store.putFloat(key, value);
    }
}
