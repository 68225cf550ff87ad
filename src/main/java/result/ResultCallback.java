package result;

/**
 * Receives the result of an activity that was started for one.
 */
public interface ResultCallback {
    void onActivityResult(Object result);
}
