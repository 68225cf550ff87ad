/*
 * Supplies the device OAID and a limit-state string, caching both in memory and in preferences
 * under "oaid" and "oaid_limit_solarengine_state". Outside the non-GDPR area, getOaid and
 * getLimitState return an empty string, and fetchOaid records "privacyBlock". fetchOaid tries, in
 * order, the in-memory value, the presence of the OAID library, the stored value and the
 * oaidEnabled option, and only then posts a library fetch to a background task. Every branch
 * except that posting one removes the "oaid_first_call" and "oaid" dependency nodes immediately.
 */
package app.oaid;

import android.content.Context;
import android.text.TextUtils;

import app.tracking.CacheStore;

import com.facebook.appevents.n_2;

import app.attribution.SolarEngineCore;
import app.tracking3.Logger;
import app.tracking3.PreferenceManager;
import app.tracking3.StringUtils;

import com.brilano.sdk.debug.contract.debuggerinfo.TaskRunnable;

import instrument.InstrumentUtils;

import reflect.ReflectUtils;

public final class OaidManager {
    private static final String TAG = "OaidManager";
    /**
     * This is a double-checked singleton; volatile makes a fully built instance visible to threads
     * that skip the lock.
     */
    public static volatile OaidManager instance;
    public volatile int attemptTimes;
    /**
     * null means the reflection check has not run yet. After the first isLibraryPresent call, this
     * holds the cached answer.
     */
    public Boolean libraryAvailable;
    public volatile String oaid;
    public volatile String limitState;
    public volatile long lastFetchTime;
    public volatile long fetchDuration;

    public static OaidManager getInstance() {
        if (instance == null) {
            synchronized (OaidManager.class) {
                if (instance == null) {
                    instance = new OaidManager();
                }
            }
        }
        return instance;
    }

    public boolean isLibraryPresent() {
        if (this.libraryAvailable == null) {
            // This call is made for its side effect of creating the OaidStore singleton before the
            // library is looked up.
            OaidStore.getInstance();
            this.libraryAvailable = StringUtils.isPresent(ReflectUtils.findClass("com.reyun.plugin.oaid.GetOaidManager"));
        }
        return this.libraryAvailable.booleanValue();
    }

    /**
     * Returns the in-memory OAID, and when a value exists without a limit state, sets the state to
     * "close" and persists it. Otherwise it loads the stored value, which can be null, into the
     * field.
     */
    public String getOaid() {
        if (!SolarEngineCore.getInstance().isNotGdprArea()) {
            return "";
        }
        if (!TextUtils.isEmpty(this.oaid)) {
            if (TextUtils.isEmpty(this.limitState)) {
                this.limitState = "close";
                PreferenceManager.getInstance().putString("oaid_limit_solarengine_state", this.limitState);
            }
            return this.oaid;
        }
        String cachedOaid = PreferenceManager.getInstance().getString("oaid", null);
        this.oaid = cachedOaid;
        return cachedOaid;
    }

    /**
     * A stored count of 0 is not cached, so calls keep reading preferences until a positive count
     * exists; 0 means no attempts have been recorded.
     */
    public int getAttemptTimes() {
        if (this.attemptTimes > 0) {
            return this.attemptTimes;
        }
        int storedTimes = PreferenceManager.getInstance().getInt("oaid_attempt_times", 0);
        if (storedTimes > 0) {
            this.attemptTimes = storedTimes;
            return this.attemptTimes;
        }
        return 0;
    }

    /**
     * The lookup order is the cached state first, then "close" when an OAID is held, then the
     * stored state, which may be null.
     */
    public String getLimitState() {
        if (!SolarEngineCore.getInstance().isNotGdprArea()) {
            return "";
        }
        if (!TextUtils.isEmpty(this.limitState)) {
            return this.limitState;
        }
        if (!TextUtils.isEmpty(this.oaid)) {
            this.limitState = "close";
            PreferenceManager.getInstance().putString("oaid_limit_solarengine_state", this.limitState);
            return this.limitState;
        }
        String cachedState = PreferenceManager.getInstance().getString("oaid_limit_solarengine_state", null);
        this.limitState = cachedState;
        return cachedState;
    }

    public void fetchOaid(final Context context) {
        Logger.debug(TAG, "getOaid start get oaid.");
        if (!SolarEngineCore.getInstance().isNotGdprArea()) {
            this.limitState = "privacyBlock";
            // Clears the stored OAID and records why no value is available.
            PreferenceManager.getInstance().putString("oaid", null);
            PreferenceManager.getInstance().putString("oaid_limit_solarengine_state", this.limitState);
            Logger.debug(TAG, "getOaid failed：OAID access blocked due to privacy compliance (GDPR/COPPA/KidsApp).");
            SolarEngineCore.getInstance().getDependencyTable().removeNode("oaid_first_call");
            SolarEngineCore.getInstance().getDependencyTable().removeNode("oaid");
            return;
        }
        // An OAID already set in memory takes priority. It is persisted with state "close" and
        // published to CacheStore under "_oaid".
        if (!TextUtils.isEmpty(this.oaid)) {
            Logger.debug(TAG, "getOaid success from set id = :" + this.oaid + " limitState:" + this.limitState);
            PreferenceManager.getInstance().putString("oaid", this.oaid);
            PreferenceManager.getInstance().putString("oaid_limit_solarengine_state", "close");
            CacheStore.put("_oaid", this.oaid);
            SolarEngineCore.getInstance().getDependencyTable().removeNode("oaid_first_call");
            SolarEngineCore.getInstance().getDependencyTable().removeNode("oaid");
            return;
        }
        // Without the library no fetch is possible, so "unsupport" is stored and the attempt ends
        // here.
        if (!isLibraryPresent()) {
            Logger.debug(TAG, "getOaid failed：OAID library not found.");
            this.limitState = "unsupport";
            PreferenceManager.getInstance().putString("oaid_limit_solarengine_state", this.limitState);
            n_2 record = new n_2(20022);
            record.n("class_name", TAG);
            record.n("function_name", "getOaid()");
            record.n("record_msg", "OAID library not found");
            record.k();
            SolarEngineCore.getInstance().getDependencyTable().removeNode("oaid_first_call");
            SolarEngineCore.getInstance().getDependencyTable().removeNode("oaid");
            return;
        }
        // Both fields are overwritten from preferences. A stored OAID ends the fetch, and it gets
        // state "close" when no state was stored.
        this.oaid = PreferenceManager.getInstance().getString("oaid", null);
        this.limitState = PreferenceManager.getInstance().getString("oaid_limit_solarengine_state", null);
        if (!TextUtils.isEmpty(this.oaid)) {
            Logger.debug(TAG, "getOaid cache oaid:" + this.oaid);
            CacheStore.put("_oaid", this.oaid);
            if (TextUtils.isEmpty(this.limitState)) {
                this.limitState = "close";
                PreferenceManager.getInstance().putString("oaid_limit_solarengine_state", this.limitState);
            }
            SolarEngineCore.getInstance().getDependencyTable().removeNode("oaid_first_call");
            SolarEngineCore.getInstance().getDependencyTable().removeNode("oaid");
            return;
        }
        // A null sdkOptions counts as disabled and leads to the "disabled" branch below.
        if (SolarEngineCore.getInstance().sdkOptions != null && SolarEngineCore.getInstance().sdkOptions.oaidEnabled) {
            // Context is checked only here because the library fetch is the only step that needs
            // it.
            if (context == null) {
                Logger.debug(TAG, "getOaid failed：context is null.");
                this.limitState = "contextNull";
                PreferenceManager.getInstance().putString("oaid_limit_solarengine_state", this.limitState);
                n_2 record2 = new n_2(20022);
                record2.n("class_name", TAG);
                record2.n("function_name", "getOaid()");
                record2.n("record_msg", "context is null");
                record2.k();
                SolarEngineCore.getInstance().getDependencyTable().removeNode("oaid_first_call");
                SolarEngineCore.getInstance().getDependencyTable().removeNode("oaid");
                return;
            }
            // Fetch the OAID through the library off the calling thread
            InstrumentUtils.postToCommon(new TaskRunnable(15, this, context));
            return;
        }
        // This is reached when oaidEnabled is false. "disabled" is stored, and both nodes are
        // removed as in the other failure branches.
        Logger.debug(TAG, "getOaid failed：OAID fetch skipped: disabled in config.");
        this.limitState = "disabled";
        PreferenceManager.getInstance().putString("oaid_limit_solarengine_state", this.limitState);
        n_2 record3 = new n_2(20022);
        record3.n("class_name", TAG);
        record3.n("function_name", "getOaid()");
        record3.n("record_msg", "OAID disabled in config");
        record3.k();
        SolarEngineCore.getInstance().getDependencyTable().removeNode("oaid_first_call");
        SolarEngineCore.getInstance().getDependencyTable().removeNode("oaid");
    }
}
