package app.functional;

/**
 * Listener handed to an SDK start call; told when the start is done.
 */
public interface InitCallback {
}
