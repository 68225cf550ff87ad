/*
 * One class serves two roles. As a billing listener it logs the setup result and, on
 * disconnection, schedules BillingHolder's reconnect task on the main handler after 3 seconds. As
 * a GAID collector for one request, its done flag lets only the first non-empty GAID through. That
 * GAID is stored on the GaidManager held by the task, saved to preferences and the cache, and its
 * pending timer is cancelled.
 */
package app.attribution;

import android.text.TextUtils;

import ads.bridge.BillingHolder;
import app.delegate.GaidManager;
import app.delegate.GaidResult;
import app.tracking.CacheStore;
import app.tracking3.Logger;
import app.tracking3.PreferenceManager;
import cn.thinkingdata.analytics.tasks.a_2;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.facebook.appevents.AppEventsLogger;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Kind 28 is the billing client's connection listener; kind 4 collects the GAID lookups of one
 * request, the first result wins.
 */
public final class EventRequest implements BillingClientStateListener {
    /**
     * Created lazily with double-checked locking; volatile keeps other threads from seeing a
     * half-built instance.
     */
    private static volatile EventRequest instance;
    public static AppEventsLogger.FlushBehavior flushBehavior = AppEventsLogger.FlushBehavior.AUTO;
    public final int kind;
    /**
     * Flips once, from false to true, when the first usable GAID arrives; any later result is
     * ignored.
     */
    public final AtomicBoolean done = new AtomicBoolean(false);

    public EventRequest(int kind) {
        this.kind = kind;
    }

    public static EventRequest getInstance() {
        if (instance == null) {
            synchronized (EventRequest.class) {
                if (instance == null) {
                    instance = new EventRequest(0);
                }
            }
        }
        return instance;
    }

    public static AppEventsLogger.FlushBehavior getFlushBehavior() {
        return flushBehavior;
    }

    public static void handleFailure(a_2 task, String message) {
        task.onIdFailed(message);
    }

    /** Keeps the first GAID found, persists it and marks the gaid dependencies done. */
    public static void handleResult(EventRequest request, a_2 task, GaidResult result) {
        // Empty or missing results are reported as failures without touching done, so a later
        // lookup can still win.
        if (result == null || TextUtils.isEmpty(result.gaid)) {
            task.onIdFailed("gaid is empty");
            return;
        }
        // compareAndSet makes the check and the set one atomic step, so when two lookups finish
        // together only one writes.
        if (!request.done.compareAndSet(false, true)) {
            return;
        }
        // The task's Y value is cast to GaidManager; any other type would throw
        // ClassCastException.
        GaidManager manager = (GaidManager) task.Y;
        manager.gaid = result.gaid;
        manager.gaidLimitState = result.status;
        manager.gaidDuration = result.durationMs;
        manager.retryTime = result.attempts;
        PreferenceManager.getInstance().putString("adid", result.gaid);
        PreferenceManager.getInstance().putString("gaid_limit_solarengine_state", result.status);
        CacheStore.put("_gaid", result.gaid);
        Logger.debug("GaidManager", "get gaid success: " + result.gaid);
        // A pending timer is cancelled only when this request has a request id.
        if (!TextUtils.isEmpty(manager.requestId)) {
            SolarEngineCore.getInstance().getTimerTable().cancel(manager.requestId);
        }
        SolarEngineCore.getInstance().getDependencyTable().d("gaid_first_call");
        SolarEngineCore.getInstance().getDependencyTable().d("gaid");
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        Logger.debug("BillingHolder", "billing setup finished: " + billingResult.getResponseCode());
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Each disconnection posts another reconnect attempt 3 seconds later rather than
        // reconnecting at once.
        BillingHolder.mainHandler.postDelayed(BillingHolder.reconnectTask, 3000L);
    }
}
