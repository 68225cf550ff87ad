package fastkv;

/**
 * Writes to a key-value store; commit() saves them.
 */
public interface FastKvEditor {
    void putBoolean(String key, boolean value);

    void putInt(String key, int value);

    void putLong(String key, long value);

    void putFloat(String key, float value);

    void putString(String key, String value);

    void remove(String key);

    boolean commit();
}
