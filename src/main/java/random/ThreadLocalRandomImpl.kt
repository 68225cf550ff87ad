/*
 * Supplies the adapter with the generator obtained from its RandomThreadLocal field.
 */
package random

import java.util.Random

public class ThreadLocalRandomImpl : RandomAdapter() {

    @JvmField
    public val randomHolder: RandomThreadLocal = RandomThreadLocal()

    override fun getRandom(): Random = randomHolder.get()
}
