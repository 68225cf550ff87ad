package z7

import kotlin.reflect.KClass

/** The class key of the serializer caches: a Kotlin class reference. */
typealias c_2<T> = KClass<T>
