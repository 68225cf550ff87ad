package n8;

import kotlin.reflect.KClass;

/** Serializer for values of an open base class a, chosen by each value's own class. */
public final class d {
    public final KClass<?> a;

    public d(KClass<?> a) {
        this.a = a;
    }
}
