package pending;

/**
 * Work held back until it can be processed.
 */
public interface PendingTask {
    void process();
}
