package app.callbacks;

import android.os.Bundle;

import app.serialization.SerializerResult;
import kotlin.reflect.KClass;

/**
 * Gives the parameters of a share call, and the serializer cached for a class.
 */
public interface ParameterSource {
    Bundle getParameters();

    SerializerResult<?> lookupSerializer(KClass<?> key);
}
