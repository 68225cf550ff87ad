/*
 * Receives a RepeatingTimer's key each time that timer runs.
 */
package app.tracking3;

public interface StringCallback {
    void accept(String key);
}
