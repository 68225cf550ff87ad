package app.tracking3;

import fastkv.FastKvStore;

/**
 * One write of PreferenceManager to its stores, run once the manager is initialized. The key
 * lists pick the store: install keys go to the install store, others to the user store, and
 * user keys to the second file of either.
 */
public abstract class PrefTask implements Runnable {
    public final PreferenceManager manager;
    public final boolean isInstallKey;
    public final boolean isUserKey;
    public final String key;

    public PrefTask(PreferenceManager manager, boolean isInstallKey, boolean isUserKey, String key) {
        this.manager = manager;
        this.isInstallKey = isInstallKey;
        this.isUserKey = isUserKey;
        this.key = key;
    }

    @Override
    public void run() {
        try {
            write(isInstallKey ? StringUtils.getInstallKv(manager.context, isUserKey)
                    : StringUtils.getUserKv(manager.context, isUserKey));
        } catch (Exception e) {
            Logger.errorWithThrowable("SharedPreference", "write " + key + " error", e);
        }
    }

    public abstract void write(FastKvStore store);
}
