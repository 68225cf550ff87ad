package app.coroutines;

/**
 * Background work that ends with a value.
 */
public interface DeferredJob extends BackgroundJob {
}
