package androidx.core.view;

/**
 * A retry policy. a is the kind: 0 for a request (b timeout ms, d most retries), 1 for a network
 * stack (b most retries). c counts retries; a(error) counts one and throws the error once the
 * retries are used up.
 */
public final class y_2 {
    public final int a;
    public int b;
    public int c;
    public final int d;

    public y_2(int timeoutMs, int maxRetries) {
        this.a = 0;
        this.b = timeoutMs;
        this.d = maxRetries;
    }

    public y_2(int maxRetries) {
        this.a = 1;
        this.b = maxRetries;
        this.d = maxRetries;
    }

    public void a(Exception error) throws Exception {
        c++;
        if (c > d) {
            throw error;
        }
    }
}
