package androidx.core.view;

/**
 * A retry policy. kind 0 is for a request (timeoutOrMaxRetries holds the timeout ms), kind 1 for a
 * network stack (timeoutOrMaxRetries holds the most retries). retry(error) counts one retry in
 * retryCount and throws the error once more than maxRetries are used.
 */
public final class RetryPolicy {
    public final int kind;
    public int timeoutOrMaxRetries;
    public int retryCount;
    public final int maxRetries;

    public RetryPolicy(int timeoutMs, int maxRetries) {
        this.kind = 0;
        this.timeoutOrMaxRetries = timeoutMs;
        this.maxRetries = maxRetries;
    }

    public RetryPolicy(int maxRetries) {
        this.kind = 1;
        this.timeoutOrMaxRetries = maxRetries;
        this.maxRetries = maxRetries;
    }

    public void retry(Exception error) throws Exception {
        retryCount++;
        if (retryCount > maxRetries) {
            throw error;
        }
    }
}
