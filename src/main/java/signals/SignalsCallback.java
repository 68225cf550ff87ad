package signals;

/** Receives the collected signals as JSON, or why they could not be collected. */
public interface SignalsCallback {
    void onSignalsCollected(String signals);

    void onSignalsCollectionFailed(String message);
}
