package app.errors;

/**
 * One stored error report; timestamp is null when unknown.
 */
public final class ErrorData {
    public final Long timestamp;

    public ErrorData(Long timestamp) {
        this.timestamp = timestamp;
    }
}
