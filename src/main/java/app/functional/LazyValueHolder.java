/*
 * Caches a value that an Accessor computes on first request. An atomic compare-and-set decides
 * whose result is kept when several threads compute at once.
 */
package app.functional;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import app.functions.Accessor;

import kotlin.InitializedLazyImpl;

public final class LazyValueHolder implements Lazy, Serializable {

    // Looked up by name through valueUpdater.
    public volatile Object value = UninitializedValue.instance;
    public volatile Accessor initializer;

    /**
     * newUpdater needs a volatile Object field called exactly "value", so renaming that field or
     * dropping volatile makes class initialization fail.
     */
    public static final AtomicReferenceFieldUpdater valueUpdater = AtomicReferenceFieldUpdater.newUpdater(
            LazyValueHolder.class, Object.class, "value");

    @Override
        public Object getValue() {
        Object result = value;
        UninitializedValue uninitializedValue = UninitializedValue.instance;
        if (result != uninitializedValue) {
            return result;
        }

        Accessor initializerInvoking = initializer;
        if (initializerInvoking != null) {
            // Racing threads may each run the initializer. Only the first successful
            // compare-and-set publishes its result, and the others return that published value.
            Object initializerResult = initializerInvoking.invoke();
            do {
                if (valueUpdater.compareAndSet(this, uninitializedValue, initializerResult)) {
                    // Dropping the initializer after publishing lets go of whatever it captured.
                    this.initializer = null;
                    return initializerResult;
                }
            } while (valueUpdater.get(this) == uninitializedValue);
            return value;
        }
        return value;
    }

    private final Object writeReplace() {
        // Serialization writes a Kotlin InitializedLazyImpl holding the forced value, so the
        // initializer is never serialized.
        return new InitializedLazyImpl<>(getValue());
    }

    @Override
    public String toString() {
        // The value is checked first, so printing never triggers initialization.
        return value != UninitializedValue.instance ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }

}
