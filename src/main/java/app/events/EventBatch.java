/*
 * Holds a labelled list of items with its source, plus one static listener set shared by all
 * batches. Each getter first asks CrashShield whether the class or instance is marked as crashing
 * and returns null if so. Any Throwable is passed to CrashShield and also yields null.
 */
package app.events;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import app.crash.CrashShield;

public final class EventBatch {
    public static final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet<>();
    public final String label;
    public final String source;
    public final List items;

    public EventBatch(String label, List items, String source) {
        this.label = label;
        this.source = source;
        this.items = items;
    }

    public static final CopyOnWriteArraySet getListeners() {
        if (CrashShield.isCrashing(EventBatch.class)) {
            return null;
        }
        try {
            return listeners;
        } catch (Throwable t) {
            CrashShield.handleThrowable(EventBatch.class, t);
            return null;
        }
    }

    public final ArrayList getItems() {
        if (CrashShield.isCrashing(this)) {
            return null;
        }
        try {
            // Returns a copy, so callers can change the list without touching the stored one; a
            // null items list throws here and the method returns null.
            return new ArrayList(items);
        } catch (Throwable t) {
            CrashShield.handleThrowable(this, t);
            return null;
        }
    }

    public final String getLabel() {
        if (CrashShield.isCrashing(this)) {
            return null;
        }
        try {
            return label;
        } catch (Throwable t) {
            CrashShield.handleThrowable(this, t);
            return null;
        }
    }
}
