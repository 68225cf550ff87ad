/*
 * Orders files, byte arrays and timestamped records with one Comparator whose `kind`, fixed at
 * construction, picks the rule used by compare. Kinds 0 to 5 hand both arguments to static
 * comparison helpers; the other kinds compare inline. Each branch casts both arguments, so an
 * instance must only sort a list whose elements have the type its kind expects, or the cast throws
 * ClassCastException.
 */
package app.comparator

import app.crash.CrashShield
import app.errors.ErrorData
import app.instrument.InstrumentData
import instrument.InstrumentUtils
import com.applovin.impl.e8_2
import com.applovin.impl.f8_2
import com.varbto.utils.anr.LoggingAnrRecorder
import com.varbto.utils.crash.LoggingCrashRecorder
import java.io.File
import java.util.Comparator

class SortComparator(val kind: Int) : Comparator<Any?> {
    override fun compare(o: Any?, o2: Any?): Int {
        return when (kind) {
            0 -> LoggingAnrRecorder.b(o as File, o2 as File)
            1 -> LoggingAnrRecorder.a(o as File, o2 as File)
            2 -> LoggingCrashRecorder.b(o as File, o2 as File)
            3 -> LoggingCrashRecorder.c(o as File, o2 as File)
            4 -> LoggingCrashRecorder.a(o as File, o2 as File)
            5 -> e8_2.b(o as f8_2, o2 as f8_2)
            6 -> {
                val obj1 = o as ByteArray
                val obj2 = o2 as ByteArray
                // Shorter arrays sort first. Arrays of equal length compare by their first
                // differing byte, using signed values, so 0x80 (-128) sorts before 0x01. Identical
                // contents give 0.
                if (obj1.size != obj2.size) {
                    obj1.size - obj2.size
                } else {
                    var compResult = 0
                    for (i in obj1.indices) {
                        val left = obj1[i]
                        val right = obj2[i]
                        if (left != right) {
                            compResult = left - right
                            break
                        }
                    }
                    compResult
                }
            }
            7 -> {
                val obj1 = o as ByteArray
                val obj2 = o2 as ByteArray
                // Only the lengths are compared, so any two arrays of equal length tie whatever
                // their contents.
                obj1.size - obj2.size
            }
            8 -> {
                // The arguments are swapped, so the most recently modified file sorts first: with
                // o at 100 and o2 at 200, this gives 200.compareTo(100) = 1, which places o after
                // o2.
                val f1 = o2 as File
                val f2 = o as File
                f1.lastModified().compareTo(f2.lastModified())
            }
            9 -> {
                val report = o as InstrumentData
                val other = o2 as InstrumentData
                var result = 0
                // While InstrumentUtils is marked as crashing, or if comparison throws, every
                // pair compares equal (0).
                if (!CrashShield.isCrashing(InstrumentUtils::class.java)) {
                    try {
                        // Newest first; entries without a timestamp sort first.
                        val timestamp = report.timestamp
                        result = if (timestamp == null) {
                            -1
                        } else {
                            val otherTimestamp = other.timestamp
                            otherTimestamp?.compareTo(timestamp) ?: 1
                        }
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(InstrumentUtils::class.java, e)
                    }
                }
                result
            }
            // Uses the same newest-first rule as kind 9, but without the crash guard, so an
            // exception reaches the caller of the sort.
            10 -> {
                val report = o as InstrumentData
                val other = o2 as InstrumentData
                val timestamp = report.timestamp
                if (timestamp == null) {
                    -1
                } else {
                    val otherTimestamp = other.timestamp
                    otherTimestamp?.compareTo(timestamp) ?: 1
                }
            }
            else -> {
                // Any kind not matched above compares ErrorData with the same rule: with o at 5
                // and o2 at 9, 9.compareTo(5) = 1, so the newer o2 sorts first, and a null
                // timestamp on o gives -1.
                val error = o as ErrorData
                val other = o2 as ErrorData
                val timestamp2 = error.timestamp
                if (timestamp2 == null) {
                    -1
                } else {
                    val otherTimestamp = other.timestamp
                    otherTimestamp?.compareTo(timestamp2) ?: 1
                }
            }
        }
    }
}
