/*
 * A zero-argument lambda whose kind selects what invoke builds from first and second. Kind 0 opens
 * private SharedPreferences named by second. Kind 1 resolves the DataStore file named after the
 * Config plus ".preferences_pb". Any other kind builds a BoolWriter with one false element per
 * enum entry of the schema.
 */
package app.prefs

import android.content.Context
import app.attribution.CommonUtils
import app.callbacks.BoolWriter
import app.callbacks.EnumSchema
import app.callbacks.PrefWriterImpl
import app.datastore.Config
import app.functions.Accessor
import kotlin.jvm.internal.Lambda

class PrefsProvider(
    val kind: Int,
    val first: Any,
    val second: Any
) : Lambda<Any>(0), Accessor {
    override fun invoke(): Any = when (kind) {
        0 -> {
            (first as Context).getSharedPreferences(second as String, Context.MODE_PRIVATE)
        }
        1 -> {
            val ctx = first as Context
            CommonUtils.getDataStoreFile(ctx, "${(second as Config).name}.preferences_pb")
        }
        else -> {
            val schema = first as EnumSchema
            @Suppress("UNCHECKED_CAST")
            val entries = schema.values as Array<Enum<*>>
            val psv: BoolWriter = PrefWriterImpl(second as String, entries.size)
            for (entry in entries) psv.addElement(entry.name, false)
            psv
        }
    }
}
