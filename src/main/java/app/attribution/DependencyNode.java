/*
 * Named node that records readiness, a target name, a priority and a map of listeners waiting on
 * it. The map is created lazily under lock, so several threads can register dependents at once.
 */
package app.attribution;

import java.util.concurrent.ConcurrentHashMap;

public final class DependencyNode {
    public ConcurrentHashMap dependents;
    public boolean ready;
    public final String target;
    public int priority;
    public final Object lock = new Object();
    public final String name;

    /**
     * Delegates with an empty target, then assigns priority after the delegated constructor
     * returns.
     */
    public DependencyNode(int priority, String name, boolean ready) {
        this(name, "", ready);
        this.priority = priority;
    }

    private void onTaskAdded(SolarEvent initDependencyNotify) {
    }

    private void onTaskRemoved(SolarEvent initDependencyNotify) {
    }

    private void onTaskUpdated(SolarEvent initDependencyNotify) {
    }

    @Override
    public String toString() {
        return "isReady = " + ready + ", dependencyTarget = " + target + ", dependencyName = " + name;
    }

    public DependencyNode(String name, String target, boolean ready) {
        this.name = name;
        this.target = target;
        this.ready = ready;
    }

    public DependencyNode(String name, String target, boolean ready, int priority) {
        this(name, target, ready);
        this.priority = priority;
    }

    public DependencyNode(boolean ready, int priority, String name, boolean ignored) {
        this.priority = priority;
        this.name = name;
        this.target = "";
        this.ready = ready;
    }

    /**
     * Keeps the first listener registered under each name; a later call with the same name does
     * not replace it. Both the lazy creation and the check-then-put run under lock, so two racing
     * calls can't both insert.
     */
    public final void addDependent(String name, DependencyListener dependents) {
        synchronized (lock) {
            if (this.dependents == null) {
                this.dependents = new ConcurrentHashMap();
            }
            if (!this.dependents.containsKey(name)) {
                this.dependents.put(name, dependents);
            }
        }
    }
}
