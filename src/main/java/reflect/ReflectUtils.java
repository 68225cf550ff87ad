package reflect;

public final class ReflectUtils {

    private ReflectUtils() {
    }

    /** The class of that name, or null when it is not on the class path. */
    public static Class<?> findClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }
}
