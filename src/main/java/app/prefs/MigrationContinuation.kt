/*
 * Coroutine continuation for PrefsMigration.shouldMigrate: each resume stores the incoming result,
 * sets label's sign bit, and calls shouldMigrate again with null and this continuation as its
 * arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.prefs

import kotlin.coroutines.jvm.internal.ContinuationImpl

class MigrationContinuation(
    val migrator: PrefsMigration,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var state: PrefsMigration? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(value: Result<Any?>): Any? {
        result = value
        label = label or Int.MIN_VALUE
        return migrator.shouldMigrate(null, this)
    }
}
