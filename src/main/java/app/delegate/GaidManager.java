/*
 * Keeps the advertising id and its limit state in volatile fields, backed by preferences under
 * "adid" and "gaid_limit_solarengine_state". getGaid, getGaidLimitState and fetchGaid first check
 * isNotGdprArea. When it is false, the getters return "" and fetchGaid looks nothing up. Otherwise
 * fetchGaid either uses a known id or starts two parallel lookups that report through
 * GaidCallback, guarded by a watchdog timer named by requestId. Each path that finishes at once
 * calls d on the dependency table for "gaid_first_call" and "gaid".
 */
package app.delegate;

import android.content.Context;
import android.text.TextUtils;

import app.events.TaskRunner;
import app.tracking.CacheStore;
import app.attribution.DependencyNode;
import app.attribution.EventRequest;
import app.attribution.SolarEngineCore;
import app.engine.util.IdResult;
import app.tracking3.Logger;
import app.tracking3.PreferenceManager;
import cn.thinkingdata.analytics.tasks.a_2;
import instrument.InstrumentUtils;
import settings.SettingManager;

import com.facebook.internal.q0_2;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class GaidManager {
    /**
     * These fields are volatile, so a value written on one thread is seen by readers on others.
     */
    public volatile String gaid;
    public volatile String gaidLimitState;
    public volatile long gaidDuration;
    public volatile int retryTime;
    /**
     * Names the pending watchdog timer. A new fetch cancels the old timer before replacing this
     * value.
     */
    public String requestId;
    public String lastGaid;
    public int pendingCount;
    public int errorCount;

    // An id made only of dashes and zeros counts as no id
    public static boolean isValidGaid(String str) {
        // For example, "00000000-0000-0000-0000-000000000000" strips to "" and is rejected, while
        // "ab-0" leaves "ab" and passes. Null is rejected before trim is called.
        return !(str == null || TextUtils.isEmpty(str.trim().replace("-", "").replace("0", "")));
    }

    public final String getGaid() {
        if (!SolarEngineCore.getInstance().isNotGdprArea())
            return "";
        // A cached id also fills in a missing limit state as "close" and persists it, so the id
        // and state stay paired.
        if (!TextUtils.isEmpty(this.gaid)) {
            if (TextUtils.isEmpty(this.gaidLimitState)) {
                this.gaidLimitState = "close";
                PreferenceManager.getInstance().putString("gaid_limit_solarengine_state", this.gaidLimitState);
            }
            return this.gaid;
        }
        // With no cached id, the stored "adid" is read on every call and may be null.
        this.gaid = PreferenceManager.getInstance().getString("adid", null);
        return this.gaid;
    }

    public final Long getGaidDuration() {
        // Zero or a negative value counts as unset. The stored value is cached only when it is
        // positive, so a missing setting returns 0 and is reread on every call.
        if (this.gaidDuration <= 0) {
            int intValue = PreferenceManager.getInstance().getInt("gaid_get_duration", 0);
            if (intValue <= 0) {
                return Long.valueOf(0L);
            }
            this.gaidDuration = intValue;
        }
        return Long.valueOf(this.gaidDuration);
    }

    public final String getGaidLimitState() {
        if (!SolarEngineCore.getInstance().isNotGdprArea())
            return "";
        if (!TextUtils.isEmpty(this.gaidLimitState)) {
            return this.gaidLimitState;
        }
        // With no id, the state comes from preferences and may be null. With an id but no state,
        // "close" is assumed and saved.
        if (TextUtils.isEmpty(this.gaid)) {
            this.gaidLimitState = PreferenceManager.getInstance().getString("gaid_limit_solarengine_state", null);
            return this.gaidLimitState;
        }
        this.gaidLimitState = "close";
        PreferenceManager.getInstance().putString("gaid_limit_solarengine_state", this.gaidLimitState);
        return this.gaidLimitState;
    }

    public final Integer getRetryTime() {
        // Same lazy rule as getGaidDuration: a stored value of 0 or less returns 0 and is not
        // cached.
        if (this.retryTime <= 0) {
            int intValue = PreferenceManager.getInstance().getInt("gaid_retry_time", 0);
            if (intValue <= 0) {
                return Integer.valueOf(0);
            }
            this.retryTime = intValue;
        }
        return Integer.valueOf(this.retryTime);
    }

    public final void fetchGaid(Context context) {
        if (!SolarEngineCore.getInstance().isNotGdprArea()) {
            Logger.debug("GaidManager", "getGaid failed\uff1aGAID access blocked due to privacy compliance (GDPR/COPPA/KidsApp)");
            SolarEngineCore.getInstance().getDependencyTable().d("gaid_first_call");
            SolarEngineCore.getInstance().getDependencyTable().d("gaid");
        } else if (!TextUtils.isEmpty(this.gaid)) {
            this.gaidLimitState = "close";
            Logger.debug("GaidManager", "getGaid fro set gaid:" + this.gaid + " gaidLimitState:" + this.gaidLimitState);
            PreferenceManager.getInstance().putString("adid", this.gaid);
            PreferenceManager.getInstance().putString("gaid_limit_solarengine_state", this.gaidLimitState);
            CacheStore.put("_gaid", this.gaid);
            SolarEngineCore.getInstance().getDependencyTable().d("gaid_first_call");
            SolarEngineCore.getInstance().getDependencyTable().d("gaid");
        } else {
            // Both fields are reloaded from preferences. A stored id therefore skips the lookup
            // and takes the final branch.
            this.gaid = PreferenceManager.getInstance().getString("adid", null);
            this.gaidLimitState = PreferenceManager.getInstance().getString("gaid_limit_solarengine_state", null);
            if (TextUtils.isEmpty(this.gaid)) {
                int retries = 3;
                int retrySetting = SettingManager.getInstance().getInt("gaidRetryTimes", 3);
                int timeoutSetting = SettingManager.getInstance().getInt("gaidTimeout", 3) * 1000;
                // Overall wait is timeout seconds × 1000 × retries; the defaults 3 and 3 give 9000
                // ms. Both are clamped as the lookups below clamp them.
                int watchdogDelay = (timeoutSetting <= 0 ? 3000 : timeoutSetting) * (retrySetting <= 0 ? 3 : retrySetting);
                // Only one watchdog stays live: the previous timer is cancelled before a fresh
                // UUID names the new one.
                if (!TextUtils.isEmpty(this.requestId)) {
                    SolarEngineCore.getInstance().getTimerTable().cancel(this.requestId);
                }
                this.requestId = UUID.randomUUID().toString();
                // The timer is scheduled under requestId with watchdogDelay and a DispatchAdapter
                // bound to this manager.
                SolarEngineCore.getInstance().getTimerTable().schedule(this.requestId, watchdogDelay, 0L, new DispatchAdapter(this, 0));
                // Both lookups below share this request and dispatch task, so a result from either
                // source reaches the same handlers.
                EventRequest eventRequest = new EventRequest(4);
                a_2 dispatchWrapper = new a_2(this, 10);
                Logger.debug("GaidUtil", "getGaid start get GAID.");
                // A null context cannot be used for a lookup. The failure is reported at once
                // through onIdFailed and d is called for both keys, while the watchdog scheduled
                // above stays scheduled.
                if (context == null) {
                    q0_2 dependencyTable = SolarEngineCore.getInstance().getDependencyTable();
                    Object obj = ((ConcurrentHashMap) dependencyTable.b).get("gaid_first_call");
                    // d runs here only when a "gaid_first_call" node exists and is not yet ready;
                    // it runs again unconditionally a few lines below.
                    if (!(obj == null || ((DependencyNode) obj).ready)) {
                        dependencyTable.d("gaid_first_call");
                    }
                    dispatchWrapper.onIdFailed("Failed to get GAID: context is null.");
                    SolarEngineCore.getInstance().getDependencyTable().d("gaid_first_call");
                    SolarEngineCore.getInstance().getDependencyTable().d("gaid");
                } else if (SolarEngineCore.getInstance().isNotGdprArea()) {
                    int retryTimes = SettingManager.getInstance().getInt("gaidRetryTimes", 3);
                    int timeoutMs = SettingManager.getInstance().getInt("gaidTimeout", 3) * 1000;
                    if (retryTimes > 0) {
                        retries = retryTimes;
                    }
                    // Uses the same clamping as the watchdog: gaidTimeout 0 gives 3000 ms, and
                    // gaidRetryTimes -1 keeps 3 retries.
                    long timeout = timeoutMs <= 0 ? 3000 : timeoutMs;
                    // Request the GAID from two sources in parallel
                    IdResult idResult = new IdResult();
                    idResult.appSetId = context;
                    idResult.scope = retries;
                    idResult.durationMs = timeout;
                    // First source: a TaskRunner of kind 5 with the IdResult and a mode 0
                    // callback.
                    InstrumentUtils.postToCommon(new TaskRunner(5, idResult, new GaidCallback(eventRequest, dispatchWrapper, 0)));
                    GaidRequest gaidRequest = new GaidRequest(context, retries, timeout);
                    GaidCallback gaidCallback = new GaidCallback(eventRequest, dispatchWrapper, 1);
                    Logger.debug("GaidUtil", "getGaidByAdvert start get GAID.");
                    // Second source: a TaskRunner of kind 4 with a GaidRequest and a mode 1
                    // callback. Both are handed to InstrumentUtils.postToCommon.
                    InstrumentUtils.postToCommon(new TaskRunner(4, gaidRequest, gaidCallback));
                } else {
                    Logger.debug("GaidUtil", "GAID access blocked due to privacy compliance (GDPR/COPPA/KidsApp).");
                    q0_2 dependencyTable = SolarEngineCore.getInstance().getDependencyTable();
                    Object obj = ((ConcurrentHashMap) dependencyTable.b).get("gaid_first_call");
                    if (!(obj == null || ((DependencyNode) obj).ready)) {
                        dependencyTable.d("gaid_first_call");
                    }
                    dispatchWrapper.onIdFailed("GAID access blocked due to privacy compliance (GDPR/COPPA/KidsApp).");
                    SolarEngineCore.getInstance().getDependencyTable().d("gaid_first_call");
                    SolarEngineCore.getInstance().getDependencyTable().d("gaid");
                }
            } else {
                // Stored-id path: a missing state becomes "close", the id goes to CacheStore, and
                // d is called for both keys without any lookup.
                if (TextUtils.isEmpty(this.gaidLimitState)) {
                    this.gaidLimitState = "close";
                    PreferenceManager.getInstance().putString("gaid_limit_solarengine_state", this.gaidLimitState);
                }
                CacheStore.put("_gaid", this.gaid);
                SolarEngineCore.getInstance().getDependencyTable().d("gaid_first_call");
                SolarEngineCore.getInstance().getDependencyTable().d("gaid");
            }
        }
    }
}
