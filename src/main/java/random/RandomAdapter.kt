/*
 * Adapts a java.util.Random supplied by subclasses to the Kotlin Random API by forwarding each
 * draw to it. getRandom is called again for every draw, so a subclass may hand out a different
 * generator each time.
 */
package random

import java.util.Random

abstract class RandomAdapter : kotlin.random.Random() {

    public abstract fun getRandom(): Random

    // Keeps the top bitCount bits of a random int; yields 0 when bitCount is 0.
    public final override fun nextBits(bitCount: Int): Int =
        (getRandom().nextInt() ushr (32 - bitCount)) and (-bitCount shr 31)

    public final override fun nextInt(): Int = getRandom().nextInt()

    public final override fun nextInt(until: Int): Int = getRandom().nextInt(until)

    public final override fun nextLong(): Long = getRandom().nextLong()

    public final override fun nextBoolean(): Boolean = getRandom().nextBoolean()

    public final override fun nextDouble(): Double = getRandom().nextDouble()

    public final override fun nextFloat(): Float = getRandom().nextFloat()

    /**
     * Fills the caller's array in place and returns that same array.
     */
    public final override fun nextBytes(array: ByteArray): ByteArray {
        getRandom().nextBytes(array)
        return array
    }
}
