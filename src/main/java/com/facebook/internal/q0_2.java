package com.facebook.internal;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.attribution.DependencyListener;
import app.attribution.DependencyNode;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One obfuscated class with two uses. As the engine's dependency table (new q0_2()): nodes (also
 * b) holds the DependencyNode of each thing the engine waits for, and stages the dependency names
 * of each stage; a node marked ready tells its dependents. As a plain holder, a to d carry an
 * open-helper's arguments.
 */
public final class q0_2 {
    public int a;
    public Object b;
    public Object c;
    public Object d;
    public final ConcurrentHashMap<String, DependencyNode> nodes = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, ConcurrentHashMap<String, String>> stages = new ConcurrentHashMap<>();

    public q0_2() {
        this.b = nodes;
    }

    /**
     * Sets up what the engine waits for, each with the priority that picks how DefaultDependencyListener
     * fills an event: init waits for the remote config; the first events (install, start) for the
     * advertising id (property _gaid), the Play install referrer and the user agent (property _ua).
     */
    public void begin() {
        nodes.putIfAbsent("remote_config_init", new DependencyNode(3, "remote_config_init", false));
        nodes.putIfAbsent("gaid", new DependencyNode(2, "gaid", false));
        nodes.putIfAbsent("google_install_referrer", new DependencyNode(4, "google_install_referrer", false));
        nodes.putIfAbsent("user_agent", new DependencyNode(12, "user_agent", false));
        ConcurrentHashMap<String, String> init = new ConcurrentHashMap<>();
        init.put("remote_config_init", "");
        stages.putIfAbsent("sdk_init", init);
        ConcurrentHashMap<String, String> firstEvents = new ConcurrentHashMap<>();
        firstEvents.put("gaid", "_gaid");
        firstEvents.put("google_install_referrer", "");
        firstEvents.put("user_agent", "_ua");
        stages.putIfAbsent("_appInstall", firstEvents);
        stages.putIfAbsent("_appStart", firstEvents);
    }

    /** Marks name ready and tells its dependents. */
    public void d(String name) {
        DependencyNode node = nodes.get(name);
        if (node == null) {
            node = new DependencyNode(0, name, true);
            DependencyNode old = nodes.putIfAbsent(name, node);
            if (old != null) {
                node = old;
            }
        }
        Map dependents;
        synchronized (node.lock) {
            node.ready = true;
            dependents = node.dependents;
        }
        if (dependents != null) {
            for (Object listener : dependents.values()) {
                ((DependencyListener) listener).onDependencyChanged(node);
            }
        }
    }

    public void markDone(String name) {
        d(name);
    }

    public void notifyReady(String name) {
        d(name);
    }

    public void markStage(String name) {
        Log.d("DependencyProxy", "stage done: " + name);
        d(name);
    }

    /** Stops waiting for name: it counts as ready and is dropped from the table. */
    public void removeNode(String name) {
        d(name);
        nodes.remove(name);
    }

    /** Waits for name, at most timeoutMillis; then it counts as ready. */
    public void startWaiting(String name, long timeoutMillis) {
        nodes.putIfAbsent(name, new DependencyNode(0, name, false));
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            DependencyNode node = nodes.get(name);
            if (node != null && !node.ready) {
                d(name);
            }
        }, timeoutMillis);
    }
}
