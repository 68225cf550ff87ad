package callbacks;

/**
 * Told of state changes, each given as an int.
 */
public interface StateCallback {
    void d(int state);

    void j(int state);
}
