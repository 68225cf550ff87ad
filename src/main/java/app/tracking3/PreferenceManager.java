/*
 * Stores typed key-value settings through an in-memory cache of Data wrappers placed in front of
 * FastKv stores. Each key's store is chosen from two static lists: keys in installKeys go to
 * StringUtils.getInstallKv and all others go to getUserKv. Membership in userKeys is passed as the
 * boolean that picks the variant. Put methods update the cache at once and create a write task;
 * before init those tasks wait in waitingTasks, and init runs them in order. refresh, called after
 * init, moves data once from an older FastKv file and the solar_engine_sp SharedPreferences, and
 * commitAll pushes all four stores to disk.
 */
package app.tracking3;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.reyun.solar.engine.utils.SharedPreferenceManager$BooleanData;
import com.reyun.solar.engine.utils.SharedPreferenceManager$Data;
import com.reyun.solar.engine.utils.SharedPreferenceManager$FloatData;
import com.reyun.solar.engine.utils.SharedPreferenceManager$IntData;
import com.reyun.solar.engine.utils.SharedPreferenceManager$LongData;
import com.reyun.solar.engine.utils.SharedPreferenceManager$StringData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import fastkv.FastKvEditor;
import fastkv.FastKvFactory;
import fastkv.FastKvStore;

public final class PreferenceManager {
    /**
     * This field is volatile, so the double-checked getInstance publishes a fully built instance.
     */
    public static volatile PreferenceManager instance;
    public static final ArrayList userKeys = new ArrayList();
    public static final ArrayList installKeys;
    public Context context;
    /**
     * Set by init. Until then, reads that miss the cache return their default and writes are
     * queued.
     */
    public boolean initialized = false;
    /**
     * Set by refresh after its first pass, even when the migration threw, so later refresh calls
     * do nothing.
     */
    public boolean restored = false;
    /**
     * Maps each key to a typed Data wrapper. Reads hit it only when the wrapper has the requested
     * type, and reads never add to it.
     */
    public final ConcurrentHashMap cache = new ConcurrentHashMap();
    /**
     * Write tasks created before init, kept in call order; init runs them.
     */
    public final CopyOnWriteArrayList waitingTasks = new CopyOnWriteArrayList();

    public static PreferenceManager getInstance() {
        if (instance == null) {
            synchronized(PreferenceManager.class) {
                if (instance == null) {
                    instance = new PreferenceManager();
                }
            }
        }
        return instance;
    }

    /**
     * Copies one migrated entry into the current stores through the typed puts. Empty keys, null
     * values and values of any other type, such as Double or Set, are skipped. A non-String key
     * makes the cast throw, and the restore loops catch that per entry.
     */
    public void restoreEntry(Entry entry) {
        String key = (String) entry.getKey();
        Object value = entry.getValue();
        if (!TextUtils.isEmpty(key) && value != null) {
            if (value instanceof Boolean) {
                this.putBoolean(key, (Boolean)value);
            } else if (value instanceof String) {
                this.putString(key, (String)value);
            } else if (value instanceof Integer) {
                this.putInt(key, (Integer)value);
            } else if (value instanceof Long) {
                this.putLong(key, (Long)value);
            } else if (value instanceof Float) {
                // Floats follow the same rules as the typed puts, written inline: an identical
                // cached FloatData is a no-op; otherwise the cache entry is replaced and the write
                // is queued with the key's two list flags.
                float floatValue = (Float)value;
                synchronized (this) {
                    if (!TextUtils.isEmpty(key)) {
                        boolean isUserKey;
                        if (cache.containsKey(key)) {
                            SharedPreferenceManager$Data v = (SharedPreferenceManager$Data)this.cache.get(key);
                            if (v instanceof SharedPreferenceManager$FloatData) {
                                if (((SharedPreferenceManager$FloatData)v).getData() == floatValue) {
                                    return;
                                }

                                cache.remove(key);
                                cache.put(key, new SharedPreferenceManager$FloatData(key, floatValue));
                                isUserKey = userKeys.contains(key);
                            } else {
                                cache.put(key, new SharedPreferenceManager$FloatData(key, floatValue));
                                isUserKey = userKeys.contains(key);
                            }
                        } else {
                            SharedPreferenceManager$FloatData data = new SharedPreferenceManager$FloatData(key, floatValue);
                            this.cache.put(key, data);
                            isUserKey = userKeys.contains(key);
                        }

                        boolean isInstallKey = installKeys.contains(key);
                        queueFloatPut(key, floatValue, isUserKey, isInstallKey);
                    }
                }
            }
        }
    }

    public void commitAll() {
        // Before init there is no context to open the stores with, so the call only warns.
        if (!this.initialized) {
            Logger.warn("SharedPreference", "SharedPreferenceManager not initialized, cannot commit");
        } else {
            try {
                // Both install editors (flag false and true) are committed and both user stores
                // are flushed. A null store is skipped. An exception stops the remaining steps and
                // is only logged.
                FastKvEditor iEditor = StringUtils.getInstallKv(this.context, false);
                if (iEditor != null) {
                    iEditor.commit();
                }

                iEditor = StringUtils.getInstallKv(this.context, true);
                if (iEditor != null) {
                    iEditor.commit();
                }

                FastKvStore iKV = StringUtils.getUserKv(this.context, false);
                if (iKV != null) {
                    iKV.flush();
                }

                iKV = StringUtils.getUserKv(this.context, true);
                if (iKV != null) {
                    iKV.flush();
                }

                Logger.debug("SharedPreference", "commit all data successfully");
            } catch (Exception exception) {
                Logger.errorWithThrowable("SharedPreference", "commit error", exception);
            }

        }
    }

    public synchronized boolean getBoolean(String key, boolean defValue) {
        if (TextUtils.isEmpty(key)) {
            return defValue;
        } else {
            // Lookup order: a cached BooleanData wins; otherwise, once initialized, the key's own
            // store is read with defValue as the fallback. A cached value of another type does not
            // count. For example, after putInt(k, 5), getBoolean(k, true) misses the cache and
            // reads the store.
            SharedPreferenceManager$Data v = (SharedPreferenceManager$Data)this.cache.get(key);
            if (v instanceof SharedPreferenceManager$BooleanData) {
                return ((SharedPreferenceManager$BooleanData)v).getData();
            } else {
                boolean releaseCache = userKeys.contains(key);
                boolean installCache = installKeys.contains(key);
                // Before init there is no context, so no store is opened and defValue is returned.
                if (!TextUtils.isEmpty(key) && this.initialized) {
                    return (installCache ? StringUtils.getInstallKv(this.context, releaseCache) : StringUtils.getUserKv(this.context, releaseCache)).getBoolean(key, defValue);
                } else {
                    return defValue;
                }
            }
        }
    }

    /**
     * Same lookup as getBoolean, with IntData as the cache hit.
     */
    public synchronized int getInt(String key, int defValue) {
        if (TextUtils.isEmpty(key)) {
            return defValue;
        } else {
            SharedPreferenceManager$Data v = (SharedPreferenceManager$Data)this.cache.get(key);
            if (v instanceof SharedPreferenceManager$IntData) {
                return ((SharedPreferenceManager$IntData)v).getData();
            } else {
                boolean releaseCache = userKeys.contains(key);
                boolean installCache = installKeys.contains(key);
                if (!TextUtils.isEmpty(key) && this.initialized) {
                    return (installCache ? StringUtils.getInstallKv(this.context, releaseCache) : StringUtils.getUserKv(this.context, releaseCache)).getInt(key, defValue);
                } else {
                    return defValue;
                }
            }
        }
    }

    public synchronized void putInt(String key, int value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        boolean isUserKey;
        // An identical IntData already in the cache returns early with no store write. A value
        // that is only in the store, not the cache, is always written again. A cached wrapper of
        // another type is replaced by the new IntData.
        if (this.cache.containsKey(key)) {
            SharedPreferenceManager$Data v = (SharedPreferenceManager$Data)this.cache.get(key);
            if (v instanceof SharedPreferenceManager$IntData) {
                if (((SharedPreferenceManager$IntData)v).getData() == value) {
                    return;
                }
                cache.remove(key);
                cache.put(key, new SharedPreferenceManager$IntData(key, value));
                isUserKey = userKeys.contains(key);
            } else {
                cache.put(key, new SharedPreferenceManager$IntData(key, value));
                isUserKey = userKeys.contains(key);
            }
        } else {
            SharedPreferenceManager$IntData data = new SharedPreferenceManager$IntData(key, value);
            this.cache.put(key, data);
            isUserKey = userKeys.contains(key);
        }
        // Both list flags are passed to the task, matching the flags the getters use to choose a
        // store.
        boolean isInstallKey = installKeys.contains(key);
        queueIntPut(isUserKey, value, key, isInstallKey);

    }

    /**
     * Same rules as putInt, applied to BooleanData.
     */
    public synchronized void putBoolean(String key, boolean value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        boolean isUserKey;
        if (cache.containsKey(key)) {
            SharedPreferenceManager$Data v = (SharedPreferenceManager$Data)this.cache.get(key);
            if (v instanceof SharedPreferenceManager$BooleanData) {
                if (((SharedPreferenceManager$BooleanData)v).getData() == value) {
                    return;
                }
                cache.remove(key);
                cache.put(key, new SharedPreferenceManager$BooleanData(key, value));
                isUserKey = userKeys.contains(key);
            } else {
                this.cache.put(key, new SharedPreferenceManager$BooleanData(key, value));
                isUserKey = userKeys.contains(key);
            }
        } else {
            SharedPreferenceManager$BooleanData data = new SharedPreferenceManager$BooleanData(key, value);
            this.cache.put(key, data);
            isUserKey = userKeys.contains(key);
        }

        boolean isInstallKey = installKeys.contains(key);
        queueBooleanPut(key, value, isUserKey, isInstallKey);
    }


    /**
     * Same lookup as getBoolean, with StringData as the cache hit.
     */
    public synchronized String getString(String key, String defValue) {
        if (TextUtils.isEmpty(key)) {
            return defValue;
        } else {
            SharedPreferenceManager$Data v = (SharedPreferenceManager$Data)this.cache.get(key);
            if (v instanceof SharedPreferenceManager$StringData) {
                return ((SharedPreferenceManager$StringData)v).getData();
            } else {
                boolean releaseCache = userKeys.contains(key);
                boolean installCache = installKeys.contains(key);
                if (!TextUtils.isEmpty(key) && this.initialized) {
                    String result = (installCache ? StringUtils.getInstallKv(this.context, releaseCache) : StringUtils.getUserKv(this.context, releaseCache)).getString(key, defValue);
                    return result;
                } else {
                    return defValue;
                }
            }
        }
    }

    public synchronized void putString(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return;
        } else if (value == null) {
            this.remove(key);
        } else {

            boolean isUserKey;
            if (cache.containsKey(key)) {
                SharedPreferenceManager$Data v = (SharedPreferenceManager$Data)this.cache.get(key);
                if (v instanceof SharedPreferenceManager$StringData) {
                    // TextUtils.equals compares contents, so an equal string held in a different
                    // object is still a no-op.
                    if (TextUtils.equals(((SharedPreferenceManager$StringData)v).getData(), value)) {
                        return;
                    }
                    cache.remove(key);
                    cache.put(key, new SharedPreferenceManager$StringData(key, value));
                    isUserKey = userKeys.contains(key);
                } else {
                    cache.put(key, new SharedPreferenceManager$StringData(key, value));
                    isUserKey = userKeys.contains(key);
                }
            } else {
                SharedPreferenceManager$StringData data = new SharedPreferenceManager$StringData(key, value);
                this.cache.put(key, data);
                isUserKey = userKeys.contains(key);
            }

            boolean isInstallKey = installKeys.contains(key);
            queueStringPut(key, value, isUserKey, isInstallKey);
        }
    }


    /**
     * Same lookup as getBoolean, with LongData as the cache hit.
     */
    public synchronized long getLong(String key, long defValue) {
        if (TextUtils.isEmpty(key)) {
            return defValue;
        } else {
            SharedPreferenceManager$Data v = (SharedPreferenceManager$Data)this.cache.get(key);
            if (v instanceof SharedPreferenceManager$LongData) {
                return ((SharedPreferenceManager$LongData)v).getData();
            } else {
                boolean it = userKeys.contains(key);
                boolean installCache = installKeys.contains(key);
                if (!TextUtils.isEmpty(key) && this.initialized) {
                    return (installCache ? StringUtils.getInstallKv(this.context, it) : StringUtils.getUserKv(this.context, it)).getLong(key, defValue);
                } else {
                    return defValue;
                }
            }
        }
    }

    public synchronized void putLong(String key, long value) {
        if (TextUtils.isEmpty(key)) {
            return;
        } else {

            boolean isUserKey;
            if (cache.containsKey(key)) {
                SharedPreferenceManager$Data v = (SharedPreferenceManager$Data)this.cache.get(key);
                if (v instanceof SharedPreferenceManager$LongData) {
                    if (((SharedPreferenceManager$LongData)v).getData() == value) {
                        return;
                    }
                    cache.remove(key);
                    cache.put(key, new SharedPreferenceManager$LongData(key, value));
                    isUserKey = userKeys.contains(key);
                } else {
                    cache.put(key, new SharedPreferenceManager$LongData(key, value));
                    isUserKey = userKeys.contains(key);
                }
            } else {
                SharedPreferenceManager$LongData data = new SharedPreferenceManager$LongData(key, value);
                this.cache.put(key, data);
                isUserKey = userKeys.contains(key);
            }

            boolean isInstallKey = installKeys.contains(key);

            // Same dispatch as the queue methods below: the task runs now after init; otherwise it
            // waits in waitingTasks.
            LongPutTask task = new LongPutTask(this,isInstallKey, isUserKey, key, value);

            if(initialized){
                task.run();
            } else {
                Logger.debug("SharedPreference", "putLong task added to waiting list for key: " + key);
                waitingTasks.add(task);
            }
        }

    }

    /**
     * After init the task runs on the caller's thread. Before init it waits and is later run by
     * init.
     */
    public void queueBooleanPut(String key, boolean value, boolean isUserKey, boolean isInstallKey) {
        BooleanPutTask task = new BooleanPutTask(this,isInstallKey, isUserKey, key, value);
        if (this.initialized) {
            task.run();
        } else {
            Logger.debug("SharedPreference", "putBoolean task added to waiting list for key: " + key);
            this.waitingTasks.add(task);
        }

    }

    /**
     * Takes isUserKey first and key third, unlike the other queue methods, so callers must pass
     * arguments in this order.
     */
    public void queueIntPut(boolean isUserKey, int value, String key, boolean isInstallKey) {
        IntPutTask task = new IntPutTask(this,isInstallKey, isUserKey, key, value);
        if (this.initialized) {
            task.run();
        } else {
            Logger.debug("SharedPreference", "putInt task added to waiting list for key: " + key);
            this.waitingTasks.add(task);
        }
    }

    public void queueStringPut(String key, String value, boolean isUserKey, boolean isInstallKey) {
        StringPutTask task = new StringPutTask(this,isInstallKey, isUserKey, key, value);
        if (this.initialized) {
            task.run();
        } else {
            Logger.debug("SharedPreference", "putString task added to waiting list for key: " + key);
            this.waitingTasks.add(task);
        }
    }


    public void queueFloatPut(String key, float value, boolean isUserKey, boolean isInstallKey) {
        FloatPutTask task = new FloatPutTask(this,isInstallKey, isUserKey, key, value);
        if (this.initialized) {
            task.run();
        } else {
            Logger.debug("SharedPreference", "putFloat task added to waiting list for key: " + key);
            this.waitingTasks.add(task);
        }
    }

    public synchronized void remove(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // The cache entry goes at once. The store deletion follows the same run-now-or-wait rule
        // as puts, so before init a read returns defValue either way.
        this.cache.remove(key);
        boolean isUserKey = userKeys.contains(key);
        boolean isInstallKey = installKeys.contains(key);
        RemovePrefTask task = new RemovePrefTask(this,isInstallKey, isUserKey, key);
        if (this.initialized) {
            task.run();
        } else {
            Logger.debug("SharedPreference", "remove task added to waiting list for key: " + key);
            this.waitingTasks.add(task);
        }

    }

    public synchronized void refresh() {
        // Needs init first, because both restore steps read this.context, which is null before
        // init. The resulting exception is caught below, and restored still becomes true.
        if (!this.restored) {
            try {
                // The marker is read with default true, so the migration runs on the first refresh
                // where the marker has never been written. The false written next stops later
                // launches from repeating the migration, even if a restore step throws.
                if (getInstance().getBoolean("isFirstStartByRefactor", true)) {
                    getInstance().putBoolean("isFirstStartByRefactor", false);
                    // FastKv data is restored first and SharedPreferences second. For a key
                    // present in both with different values, the SharedPreferences value is
                    // applied last and is the one stored.
                    this.restoreFastKv();
                    this.restorePrefs();
                }
            } catch (Exception exception) {
                Logger.errorWithThrowable("SharedPreferenceManager", "restore error", exception);
            }

            this.restored = true;
        }

    }

    public void restorePrefs() {
        // Each entry is migrated inside its own try, so one bad entry does not stop the rest.
        SharedPreferences sp = this.context.getSharedPreferences("solar_engine_sp", Context.MODE_PRIVATE);
        Map<String, ?> data = sp.getAll();
        Iterator iterator = data.entrySet().iterator();

        while(iterator.hasNext()) {
            Entry<String, ?> entry = (Entry)iterator.next();

            try {
                this.restoreEntry((Entry<String, Object>)entry);
            } catch (Exception exception) {
                Logger.errorWithThrowable("SharedPreferenceManager", "restore shared preference error", exception);
            }
        }

        // Cleared after the loop with apply, which writes asynchronously. Entries that failed to
        // migrate are cleared as well.
        sp.edit().clear().apply();
        Logger.debug("SharedPreferenceManager", "restore shared preference finish by size = " + data.size());
    }

    public void restoreFastKv() {
        String cacheDir = this.context.getFilesDir().getAbsolutePath() + "/solar_engine_cache";
        // Opens the store named se_fk_sp under the app's files directory in solar_engine_cache.
        FastKvFactory iFactory = new FastKvFactory(cacheDir, "se_fk_sp");
        FastKvStore iKV = iFactory.build();
        HashMap data = (HashMap)iKV.getAll();
        Iterator iterator = data.entrySet().iterator();

        while(iterator.hasNext()) {
            Entry<String, Object> entry = (Entry)iterator.next();

            try {
                this.restoreEntry(entry);
            } catch (Exception exception) {
                Logger.errorWithThrowable("SharedPreferenceManager", "restore fast kv error", exception);
            }
        }

        // Cleared even when some entries failed to migrate.
        iKV.clear();
        Logger.debug("SharedPreferenceManager", "restore fast kv finish by size = " + data.size());
    }

    public synchronized void init(Context context, String appKey) {
        if (this.initialized) {
            return;
        }
        // A null context leaves initialized false, so writes keep queuing and a later call can
        // still initialize.
        if (context == null) {
            return;
        }
        // The application context is stored instead of the passed one, so this singleton does not
        // hold on to the calling component.
        this.context = context.getApplicationContext();
        this.initialized = true;
        Logger.debug("SharedPreference", "SharedPreferenceManager initialized with appKey: " + appKey + " waiting tasks: " + this.waitingTasks.size());
        Iterator iterator = this.waitingTasks.iterator();
        while(iterator.hasNext()) {
            Runnable task = (Runnable)iterator.next();
            // Queued tasks run inline and in order, under the lock the puts take, so a put made
            // right after init reaches the store after the older queued tasks.
            task.run();
        }
    }

    static {
        // Keys listed here pass true as the store flag. Keys in installKeys go to the install
        // stores, and every other key goes to the user stores. Moving a key between lists changes
        // where it is read and written, so a value already stored under its old location is no
        // longer found.
        userKeys.add("distinct_id");
        userKeys.add("distinct_id_type");
        userKeys.add("adid");
        userKeys.add("gaid_limit_solarengine_state");
        userKeys.add("oaid");
        userKeys.add("oaid_limit_solarengine_state");
        userKeys.add("amazonId");
        installKeys = new ArrayList();
        installKeys.add("install_state");
        installKeys.add("install_send");
        installKeys.add("install_track");
        installKeys.add("is_frist_day");
        installKeys.add("is_first_sdk_start");
        installKeys.add("session_id");
        installKeys.add("session_id_by_main_process");
    }
}
