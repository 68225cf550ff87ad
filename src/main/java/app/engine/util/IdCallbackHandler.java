/*
 * Dispatches reflective proxy calls for two asynchronous ID lookups, choosing the branch from the
 * mode fixed at construction and casting target to match it. Mode 0 turns an AppSetIdInfo passed
 * to onSuccess into an IdResult for the a_2 handler. The other branch reads the OAID from a
 * supplier passed to doGetSuccess, or relays doGetFailed, to an OaidCallback. Exceptions inside
 * each branch's try block are reported as failures rather than thrown, and invoke returns null for
 * every call.
 */
package app.engine.util;

import android.os.SystemClock;
import android.text.TextUtils;

import com.google.android.gms.appset.AppSetIdInfo;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import app.oaid.OaidCallback;
import app.oaid.OaidInfo;
import app.tracking3.Logger;
import app.tracking3.StringUtils;
import cn.thinkingdata.analytics.tasks.a_2;

// Mode 0 handles the AppSet ID success listener; any other mode handles the OAID plugin callbacks.
public final class IdCallbackHandler implements InvocationHandler {
    public final int mode;
    /**
     * The clock differs per branch: mode 0 subtracts it from System.currentTimeMillis, the OAID
     * branch from SystemClock.elapsedRealtime, so callers must take it from the matching clock.
     * Example: a start of 5000 and a callback at 5320 give 320.
     */
    public final long startTime;
    /**
     * An a_2 in mode 0 and an OaidCallback otherwise; a mismatch fails the cast in invoke.
     */
    public final Object target;

    public IdCallbackHandler(int mode, long startTime, Object target) {
        this.mode = mode;
        this.startTime = startTime;
        this.target = target;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) {
        switch (mode) {
            case 0:
                a_2 handler = (a_2) target;
                // Other listener methods, or an onSuccess without arguments, fall through and
                // return null.
                if ("onSuccess".equals(method.getName()) && args != null && args.length > 0) {
                    Object infoVal = args[0];
                    try {
                        long duration = System.currentTimeMillis() - startTime;
                        Method getIdMethod = AppSetIdInfo.class.getMethod("getId");
                        Method getScopeMethod = AppSetIdInfo.class.getMethod("getScope");
                        String id = (String) getIdMethod.invoke(infoVal);
                        
                        Object scopeObj = getScopeMethod.invoke(infoVal);
                        // A scope that is not an Integer is recorded as 0.
                        int scope = scopeObj instanceof Integer ? (Integer) scopeObj : 0;
                        
                        Logger.debug("AppSetIdUtil", "getAppSetId appsetId:" + id + " scope:" + scope + " duration:" + duration);
                        
                        IdResult result = new IdResult();
                        result.appSetId = id;
                        result.scope = scope;
                        result.durationMs = duration;
                        
                        handler.onAppSetIdSuccess(result);
                    } catch (Exception e) {
                        Logger.error("AppSetIdUtil", "getAppSetId invoke AppSetIdInfo error: " + e.getMessage());
                        a_2.onAppSetIdFailed("AppSetIdUtil getAppSetId invoke AppSetIdInfo error:" + e.getMessage());
                    }
                }
                break;
            default:
                OaidCallback listener = (OaidCallback) target;
                try {
                    if (StringUtils.isNotNull(method) && StringUtils.isNotNull(args)) {
                        if ("doGetSuccess".equals(method.getName())) {
                            // Assumes a first argument. The supplier's getOaid is found on its
                            // runtime class, so an empty args array or a missing method ends in
                            // the catch below as a failure.
                            Object supplier = args[0];
                            String name = (String) supplier.getClass()
                                    .getMethod("getOaid")
                                    .invoke(supplier);
                            if (!TextUtils.isEmpty(name)) {
                                Logger.debug("OaidManager", "getOaidByReflect invoke get success oaid:" + name);
                                OaidInfo idsInfo = new OaidInfo();
                                idsInfo.oaid = name;
                                // Only a successful, non-empty read builds a record, and
                                // limitState is set to "close" on it.
                                idsInfo.limitState = "close";
                                idsInfo.timestamp = SystemClock.elapsedRealtime() - startTime;
                                listener.onGetSuccess(idsInfo);
                            } else {
                                listener.onGetFailed("getOaidByReflect failed: oaid is empty, [empty] ");
                            }
                        } else if ("doGetFailed".equals(method.getName())) {
                            String error = "";
                            if (args != null && args.length > 0) {
                                // String concatenation turns a null first argument into the text
                                // "null".
                                error = "" + args[0];
                            }
                            listener.onGetFailed("getOaidByReflect failed, [pluginFailed] reason:" + error);
                        }
                    }
                } catch (Exception e) {
                    listener.onGetFailed("getOaidByReflect invoke [exception] failed:" + e.getMessage());
                }
                
            break;
        }
        return null;
    }
}
