/*
 * Obtains the AppSet ID through Google Play services and keeps it in memory, falling back to the
 * value stored in preferences under "appset_id". getAppSetId answers from the field or from
 * preferences. initAppSetId gates on SolarEngineCore's privacy check, on any cached ID and on a
 * non-null context before it opens a wait on the dependency table and requests the ID by
 * reflection. An IdCallbackHandler proxy hands a successful result to the a_2 handler built here,
 * and the failures detected along the way go to a_2.onAppSetIdFailed.
 */
package app.engine.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.appset.AppSet;
import com.google.android.gms.tasks.OnSuccessListener;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.Executor;

import app.attribution.SolarEngineCore;
import app.lifecycle2.AppLifecycleListener;
import app.tracking3.Logger;
import app.tracking3.PreferenceManager;
import cn.thinkingdata.analytics.tasks.a_2;
import instrument.InstrumentUtils;

public final class AppSetIdManager implements AppLifecycleListener {
    /**
     * Volatile in-memory cache read by getAppSetId; an empty value here makes the next call read
     * preferences again.
     */
    public volatile Object mAppSetIdInfo;
    public static volatile AppSetIdManager mInstance;

    /**
     * Double-checked locking: the volatile mInstance lets the unsynchronized first check see a
     * fully built instance, and the second check inside the lock stops two threads from each
     * creating one.
     */
    public static AppSetIdManager getInstance() {
        if (mInstance == null) {
            synchronized (AppSetIdManager.class) {
                if (mInstance == null) {
                    mInstance = new AppSetIdManager();
                }
            }
        }
        return mInstance;
    }

    @Override
    public void onForegroundChanged(boolean isEnabled) {
        mAppSetIdInfo = isEnabled;
    }

    /**
     * Returns "" whenever the privacy check fails, without touching the cache. Otherwise a
     * non-empty in-memory ID wins; if it is empty, the preference value, or "" when absent, is
     * read and stored in the field, so an empty preference is read again on every call.
     */
    public String getAppSetId() {
        if (!SolarEngineCore.getInstance().isNotGdprArea()) {
            return "";
        }
        
        if (!TextUtils.isEmpty((String) mAppSetIdInfo)) {
            return (String) mAppSetIdInfo;
        }
        
        String appSetId = PreferenceManager.getInstance().getString("appset_id", "");
        mAppSetIdInfo = appSetId;
        return appSetId;
    }

    /**
     * Every return before startWaiting calls markDone for "appset_id". After startWaiting,
     * failures are reported through a_2.onAppSetIdFailed instead.
     */
    public void initAppSetId(final Context context) {
        if (!SolarEngineCore.getInstance().isNotGdprArea()) {
            Logger.debug("AppSetIdManager", "init failed: AppSetID access blocked due to privacy compliance (GDPR/COPPA/KidsApp).");
            
            
            SolarEngineCore.getInstance().getDependencyTable().markDone("appset_id");
            return;
        }

        // getAppSetId has already passed the privacy check above, so an empty result here means
        // neither memory nor preferences hold an ID.
        final String cachedAppSetId = getAppSetId();
        Logger.debug("AppSetIdManager", "cacheAppsetId:" + cachedAppSetId);
        
        if (!TextUtils.isEmpty(cachedAppSetId)) {
            
            SolarEngineCore.getInstance().getDependencyTable().markDone("appset_id");
            return;
        }

        if (context == null) {
            Logger.debug("AppSetIdManager", "init failed: context is null.");
            
            SolarEngineCore.getInstance().getDependencyTable().markDone("appset_id");
            return;
        }

        Logger.debug("AppSetIdManager", "init start get AppSetID.");
        
        // Reached only after the privacy, cache and context exits; the wait on "appset_id" is
        // opened with a limit of 1000 in whatever unit startWaiting uses.
        SolarEngineCore.getInstance().getDependencyTable().startWaiting("appset_id", 1000L);

        // The IdCallbackHandler proxy below calls onAppSetIdSuccess on this handler with the built
        // IdResult.
        a_2 handler = new a_2(this, 1);

        try {
            Logger.debug("AppSetIdUtil", "getAppSetId invoked");
            if (!EngineUtils.isAppSetIdSupported()) {
                Logger.debug("AppSetIdUtil", "getAppSetId failed: AppSetIdUtil not support get appsetid");
                a_2.onAppSetIdFailed("AppSetIdUtil not support get appsetid");
                return;
            }
            // Taken from System.currentTimeMillis because mode 0 of IdCallbackHandler subtracts
            // from the same clock to fill durationMs.
            long startTime = System.currentTimeMillis();
            
            // Play services is reached through reflection. A missing method shows up as an
            // exception, which the catch below reports through a_2.onAppSetIdFailed.
            Method getClientCls = AppSet.class.getMethod("getClient", Context.class);
            Object appSetIdClient = getClientCls.invoke(null, context);
            if (appSetIdClient == null) {
                Logger.debug("AppSetIdUtil", "getAppSetId failed: AppSetIdUtil getClient returned null");
                a_2.onAppSetIdFailed("AppSetIdUtil getClient returned null");
                return;
            }
            
            Method getInfoMethod = appSetIdClient.getClass().getMethod("getAppSetIdInfo");
            Object infoTask = getInfoMethod.invoke(appSetIdClient);
            
            if (infoTask != null) {
                Method addListener = infoTask.getClass().getMethod("addOnSuccessListener", Executor.class, OnSuccessListener.class);
                // The proxy implements only OnSuccessListener, so every call on it lands in
                // IdCallbackHandler.invoke, which acts on onSuccess alone.
                Object proxy = Proxy.newProxyInstance(
                        EngineUtils.class.getClassLoader(),
                        new Class<?>[]{OnSuccessListener.class},
                        new IdCallbackHandler(0, startTime, handler)
                );
                // The listener is an IdCallbackHandler proxy in mode 0 and runs on the common
                // background executor, not the caller's thread. Only success is listened for.
                addListener.invoke(infoTask, (Executor) InstrumentUtils::postToCommon, proxy);
            } else {
                Logger.debug("AppSetIdUtil", "getAppSetId failed: AppSetIdUtil getAppSetIdInfo returned null");
                a_2.onAppSetIdFailed("AppSetIdUtil getAppSetIdInfo returned null");
            }
        } catch (Exception e) {
            Logger.error("AppSetIdUtil", "getAppSetId error: " + e.getMessage());
            a_2.onAppSetIdFailed("AppSetIdUtil getAppSetId error:" + e.getMessage());
        }
    }
}
