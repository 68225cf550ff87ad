package r8;

import kotlin.reflect.KClass;

/** Failures of polymorphic serialization. */
public final class v0_2 {
    private v0_2() {
    }

    /** The value's class has no serializer registered under the base class. */
    public static void i(String subClassName, KClass<?> baseClass) {
        throw new IllegalArgumentException("Class '" + subClassName
                + "' is not registered for polymorphic serialization in the scope of '"
                + baseClass.getSimpleName() + "'.");
    }
}
