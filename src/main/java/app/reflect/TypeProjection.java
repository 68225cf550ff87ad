package app.reflect;

import kotlin.reflect.KVariance;

/**
 * A type argument: a type with its variance.
 */
public final class TypeProjection {
    public final KVariance variance;
    public final KType type;

    public TypeProjection(KVariance variance, KType type) {
        this.variance = variance;
        this.type = type;
    }
}
