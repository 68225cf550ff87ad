package cn.thinkingdata.analytics.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.attribution.DefaultDependencyListener;
import app.attribution.DefaultInitDependencyListener;
import app.attribution.DependencyListener;
import app.attribution.DependencyNode;
import app.attribution.SolarEngineCore;
import app.attribution.SolarEvent;
import app.delegate.DispatchAdapter;
import app.lifecycle2.ApplicationLifecycleManager;
import app.tracking2.EventListCallback;
import app.tracking3.RepeatingTimer;
import app.tracking3.StringCallback;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One obfuscated class that serves three callers of the engine:
 * q_2() is the timer table (X = started, Y = the timers' Handler, Z = timers by key);
 * q_2(settings) holds the dependencies that the settings name (Y = DependencyNode by name, each with the
 * property it fills) of an event or of the engine's init, and holds them back until they are ready;
 * q_2(owner, firstStart, id) receives the stored app-end events for the lifecycle manager.
 */
public final class q_2 implements EventListCallback {
    public volatile boolean X;
    public volatile Object Y;
    public final Object Z = new ConcurrentHashMap<String, RepeatingTimer>();
    public final Object owner;
    public final boolean firstStart;
    public final String eventId;
    public volatile String referrerFlags;

    public q_2() {
        this(null, false, null);
    }

    public q_2(ConcurrentHashMap settings) {
        this(null, false, null);
        ConcurrentHashMap<String, DependencyNode> dependencies = new ConcurrentHashMap<>();
        if (settings != null) {
            Map<String, DependencyNode> table = SolarEngineCore.getInstance().getDependencyTable().nodes;
            for (Map.Entry<String, String> setting : ((Map<String, String>) settings).entrySet()) {
                DependencyNode known = table.get(setting.getKey());
                dependencies.put(setting.getKey(), new DependencyNode(setting.getKey(), setting.getValue(),
                        known != null && known.ready, known == null ? 0 : known.priority));
            }
        }
        this.Y = dependencies;
    }

    public q_2(Object owner, boolean firstStart, String eventId) {
        this.owner = owner;
        this.firstStart = firstStart;
        this.eventId = eventId;
    }

    /** Whether every dependency is ready. */
    public boolean c() {
        Object dependencies = Y;
        if (dependencies instanceof Map) {
            for (Object node : ((Map) dependencies).values()) {
                if (!((DependencyNode) node).ready) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Tells listener under key of each dependency that becomes ready, with the lookup flags of the referrer. */
    private void waitFor(String key, DependencyListener listener, SolarEvent event) {
        Map<String, DependencyNode> table = SolarEngineCore.getInstance().getDependencyTable().nodes;
        for (DependencyNode node : ((Map<String, DependencyNode>) Y).values()) {
            if (node.ready) {
                continue;
            }
            DependencyNode source = table.computeIfAbsent(node.name, name -> new DependencyNode(0, name, false));
            DependencyListener relay = changed -> {
                node.ready = changed.ready;
                String flags = SolarEngineCore.getInstance().getTimerTable().referrerFlags;
                if (event != null && flags != null) {
                    event.putCustomProperty(flags, "se_g_referrer_state");
                }
                listener.onDependencyChanged(node);
            };
            source.addDependent(key, relay);
            if (source.ready) {
                relay.onDependencyChanged(source);
            }
        }
    }

    /**
     * Runs callback with key after delayMillis, then every intervalMillis (once if it is 0 or
     * less). A timer under the same key is replaced. Before the timer thread starts, the main
     * thread runs the timers.
     */
    public void d(String key, long delayMillis, long intervalMillis, StringCallback callback) {
        if (Y == null) {
            Y = new Handler(Looper.getMainLooper());
        }
        RepeatingTimer timer = new RepeatingTimer(this, key, intervalMillis, callback);
        RepeatingTimer old = ((ConcurrentHashMap<String, RepeatingTimer>) Z).put(key, timer);
        if (old != null) {
            old.cancelled = true;
        }
        ((Handler) Y).postDelayed(timer, delayMillis);
    }

    public void schedule(String key, long delayMillis, long intervalMillis, StringCallback callback) {
        d(key, delayMillis, intervalMillis, callback);
    }

    public void postDelayed(String key, long delayMillis, long intervalMillis, StringCallback callback) {
        d(key, delayMillis, intervalMillis, callback);
    }

    public void cancel(String key) {
        if (key == null) {
            return;
        }
        RepeatingTimer timer = ((ConcurrentHashMap<String, RepeatingTimer>) Z).remove(key);
        if (timer != null) {
            timer.cancelled = true;
        }
    }

    /** Holds an event until its dependencies are ready, then hands it on through callback's tracker. */
    public void e(SolarEvent event, app.callbacks.CallbackHolder callback) {
        waitFor(event.eventId, new DefaultDependencyListener(this, event, callback), event);
    }

    /** Keeps the install referrer's lookup flags ("g:1", "t", "f", ...) for the events held back. */
    public void updateReferrer(String flags) {
        referrerFlags = flags;
    }

    /** Waits for the init dependencies, then finishes init through callback. */
    public void f(String appKey, DispatchAdapter callback) {
        DefaultInitDependencyListener listener = new DefaultInitDependencyListener(this, callback);
        waitFor(appKey, listener, null);
        listener.onDependencyChanged(new DependencyNode(0, "sdk_init", c()));
    }

    /**
     * The app-end events an earlier run left open (the last one under eventId): each is closed, so it
     * is reported. A warm start, whose manager waited for this (initialStart), then gets its start and
     * end events.
     */
    @Override
    public void onResult(ArrayList events) {
        Log.d("AppLifecycle", "stored app end events for " + eventId + ": " + (events == null ? 0 : events.size()));
        if (events != null) {
            for (Object item : events) {
                SolarEvent event = (SolarEvent) item;
                if (event != null) {
                    event.status = 1;
                    event.tracker.update(event);
                }
            }
        }
        ApplicationLifecycleManager manager = (ApplicationLifecycleManager) owner;
        if (!firstStart) {
            manager.mainHandler.post(() -> {
                manager.initialStart = false;
                manager.createAppStartAndEndEvent(false);
            });
        }
    }
}
