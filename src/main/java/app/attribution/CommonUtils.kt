/*
 * Collects static helpers for the attribution code: padding and text-direction metrics for text
 * views on older Android releases, debug-only logging, action mode callback wrapping, merging JSON
 * properties into events, null-tolerant SQLite transaction and cursor handling, and building
 * network request specs from stored settings and domain configs. The only mutable state the
 * helpers share is the isDebug flag, which every logging method checks before writing. The
 * transaction helpers are meant to be called in the order begin, mark successful, end, and each
 * one logs exceptions instead of throwing them. Subclasses of the abstract class supply handlers
 * for an error and for a result.
 */
package app.attribution

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.text.TextDirectionHeuristic
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.ActionMode
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.callbacks.NullableDescriptor
import app.network.DualHttpStack
import app.network.RequestSpec
import app.reflect.KClass
import app.reflect.KType
import app.reflect.TypeProjection
import app.tracking3.Logger
import com.reyun.solar.engine.utils.SolarEngineUtils.MergeJSONType
import com.facebook.e_2
import descriptors.ClassBoundDescriptor
import app.descriptors.PathDescriptor
import kotlin.math.abs
import kotlin.random.Random
import kotlin.reflect.KVariance
import org.json.JSONObject
import app.prefs.PreferenceFactory
import ranges.IntInterval
import settings.SettingManager
import text.TextMetricsParams
import java.io.File
import com.vungle.ads.fpd.StringSteps

abstract class CommonUtils {

    abstract fun handleError(status: Throwable)

    abstract fun handleResult(status: PreferenceFactory)

    companion object {
        // Off by default, so every log helper below does nothing until something sets this to
        // true; it is a plain mutable static with no synchronization.
        @JvmField
        var isDebug = false

        @JvmStatic
        fun setTopHeight(textView: TextView, height: Int) {
            // Negative heights are rejected before the API-level branch, so both paths share the
            // same precondition.
            if (height < 0) {
                throw IllegalArgumentException()
            }
            // From API 28 the work is delegated to t_2.c, and the padding fallback below is
            // skipped.
            if (Build.VERSION.SDK_INT >= 28) {
                androidx.core.widget.t_2.c(textView, height)
                return
            }
            val fontMetricsInt = textView.paint.fontMetricsInt
            // Font metric top and ascent are negative offsets above the baseline, so adding one to
            // the height gives the padding: height 30 and top -20 give a top padding of 10, which
            // puts the baseline 30 pixels below the view's top edge.
            val top = if (androidx.core.widget.p_2.a(textView)) fontMetricsInt.top else fontMetricsInt.ascent
            // When the requested height does not exceed the font's own extent, the padding is left
            // unchanged rather than made negative.
            if (height > abs(top)) {
                textView.setPadding(textView.paddingLeft, height + top, textView.paddingRight, textView.paddingBottom)
            }
        }

        @JvmStatic
        fun setBottomHeight(textView: TextView, height: Int) {
            if (height < 0) {
                throw IllegalArgumentException()
            }
            val fontMetricsInt = textView.paint.fontMetricsInt
            // Bottom and descent are positive offsets below the baseline, so they are subtracted:
            // height 12 and bottom 5 give a bottom padding of 7, and a height of 5 or less changes
            // nothing.
            val bottom = if (androidx.core.widget.p_2.a(textView)) fontMetricsInt.bottom else fontMetricsInt.descent
            if (height > abs(bottom)) {
                textView.setPadding(textView.paddingLeft, textView.paddingTop, textView.paddingRight, height - bottom)
            }
        }

        @JvmStatic
        fun getDataStoreFile(context: Context, fileName: String): File {
            // The path is built from the application context, so any Context passed in yields the
            // same directory.
            return File(context.applicationContext.filesDir, StringSteps.concat("datastore/", fileName))
        }

        @JvmStatic
        fun logInfo(message: String) {
            // Like every log helper here, this writes only when isDebug is true, and always under
            // the tag AppLog.
            if (isDebug) {
                Log.i("AppLog", message)
            }
        }

        @JvmStatic
        fun logInfoWithTag(tag: String, message: String) {
            if (isDebug) {
                // The caller's tag becomes a bracketed prefix of the message, so tag Net and
                // message timeout produce [Net] timeout.
                Log.i("AppLog", "[$tag] $message")
            }
        }

        @JvmStatic
        fun log(tag: String, message: String) = logInfoWithTag(tag, message)

        @JvmStatic
        fun logError(message: String) {
            if (isDebug) {
                Log.e("AppLog", message)
            }
        }

        @JvmStatic
        fun logErrorWithTag(tag: String, message: String) {
            if (isDebug) {
                Log.e("AppLog", "[$tag] $message")
            }
        }

        @JvmStatic
        fun unwrapActionModeCallback(callback: ActionMode.Callback?): ActionMode.Callback? {
            // Only u_2 instances are unwrapped, by returning their a field; any other callback,
            // including null, comes back unchanged, so this can be applied whether or not the
            // callback was wrapped.
            if (callback is androidx.core.widget.u_2) {
                return callback.a
            }
            return callback
        }

        @JvmStatic
        fun wrapActionModeCallback(originalCallback: ActionMode.Callback?, textView: TextView): ActionMode.Callback? {
            // Wrapping happens only on API 27 and below, and an already wrapped callback is not
            // wrapped again, so repeated calls never nest wrappers; null passes through.
            if (Build.VERSION.SDK_INT <= 27 && originalCallback !is androidx.core.widget.u_2 && originalCallback != null) {
                return androidx.core.widget.u_2(originalCallback, textView)
            }
            return originalCallback
        }

        @JvmStatic
        fun mergeJson(mergeType: MergeJSONType, event: SolarEvent?, data: JSONObject) {
            // A null event makes the whole call do nothing.
            if (event != null) {
                try {
                    val keys = data.keys()
                    while (keys.hasNext()) {
                        val next = keys.next()
                        // Empty keys are skipped without touching the event.
                        if (TextUtils.isEmpty(next)) {
                            continue
                        } else {
                            val value = data.get(next)
                            // The merge type's ordinal picks which event method receives each
                            // value, with the value passed before the key; the choice is the same
                            // for every key in one call.
                            when (mergeType.ordinal) {
                                0 -> event.putProperty(value, next)
                                1 -> event.putCustomProperty(value, next)
                                2 -> event.putEventProperty(value, next)
                                else -> {
                                    Logger.error("SolarEngineUtils", "mergeJSON type error")
                                    // An unexpected ordinal stops the call at the first non-empty
                                    // key after one log line, so nothing from this object is
                                    // merged.
                                    return
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any exception ends the loop, and keys merged before it remain on the event.
                    Logger.errorWithThrowable("SolarEngineUtils", "mergeJSON error", e)
                }
            }
        }

        @JvmStatic
        fun beginTransactionSafely(database: SQLiteDatabase?) {
            // Each transaction helper treats a null database as nothing to do and logs failures
            // instead of throwing, so callers can chain begin, mark successful and end without
            // null checks or try blocks.
            if (database == null) {
                return
            }
            try {
                database.beginTransaction()
            } catch (e: Exception) {
                Logger.errorWithThrowable("DatabaseManager", "beginTransaction", e)
            }
        }

        @JvmStatic
        fun markTransactionSuccessful(database: SQLiteDatabase?) {
            if (database == null) {
                return
            }
            try {
                // Under SQLiteDatabase rules, ending a transaction commits only if this was called
                // after begin; without it, the end step rolls back.
                database.setTransactionSuccessful()
            } catch (e: Exception) {
                Logger.errorWithThrowable("DatabaseManager", "transactionSuccess", e)
            }
        }

        // These three aliases forward unchanged to the Safely variants, so both names behave the
        // same way.
        @JvmStatic
        fun beginTransaction(database: SQLiteDatabase?) = beginTransactionSafely(database)

        @JvmStatic
        fun setTransactionSuccessful(database: SQLiteDatabase?) = markTransactionSuccessful(database)

        @JvmStatic
        fun endTransaction(database: SQLiteDatabase?) = endTransactionSafely(database)

        @JvmStatic
        fun isDatabaseUnusable(database: SQLiteDatabase?): Boolean {
            // A closed or read-only database counts as unusable just like a missing one, so
            // callers need one check before writing.
            return database == null || !database.isOpen || database.isReadOnly
        }

        @JvmStatic
        fun closeCursorSafely(cursor: Cursor?) {
            try {
                // The isClosed check makes repeated calls harmless, and any failure during close
                // is logged rather than rethrown.
                if (cursor != null && !cursor.isClosed) {
                    cursor.close()
                }
            } catch (e: Exception) {
                Logger.errorWithThrowable("DatabaseManager", "closeCurse", e)
            }
        }

        @JvmStatic
        fun endTransactionSafely(database: SQLiteDatabase?) {
            // endTransaction is called only while the current thread is inside a transaction, so
            // ending after a failed or skipped begin does nothing.
            if (database != null && database.inTransaction()) {
                try {
                    database.endTransaction()
                } catch (e: Exception) {
                    Logger.errorWithThrowable("DatabaseManager", "endTransaction", e)
                }
            }
        }

        @JvmStatic
        fun requireBundleKey(bundle: Bundle, key: String) {
            // Unlike the other helpers here, this one throws, and the message names the missing
            // key.
            if (!bundle.containsKey(key)) {
                throw IllegalArgumentException("Bundle must contain " + key)
            }
        }

        // Unwraps nullable wrappers until a descriptor bound to a class is found.
        @JvmStatic
        fun PathDescriptor.capturedClass(): KClass? {
            // A class-bound descriptor ends the search with its bound class.
            if (this is ClassBoundDescriptor) {
                return this.boundClass
            }
            if (this is NullableDescriptor) {
                // Nullable wrappers are peeled recursively, so any depth of nesting reaches the
                // same class.
                return this.original.capturedClass()
            }
            // Any other descriptor kind yields null, including a wrapper whose innermost
            // descriptor is not class-bound.
            return null
        }

        // Falls back to the backtick-quoted column name when the plain one is not found.
        @JvmStatic
        fun getColumnIndexSafe(cursor: Cursor, descriptor: String): Int {
            val columnIndex: Int = cursor.getColumnIndex(descriptor)
            // getColumnIndex returns a negative index for an unknown name; the retry with
            // backticks, where name becomes `name`, throws IllegalArgumentException if that column
            // is missing too.
            return if (columnIndex < 0) cursor.getColumnIndexOrThrow("`" + descriptor + "`") else columnIndex
        }

        @JvmStatic
        fun isTcpEnabled(): Boolean {
            // The setting defaults to 1, so TCP counts as enabled unless a stored value other than
            // 1 is present.
            return SettingManager.getInstance().getInt("enableTcp", 1) == 1
        }

        @JvmStatic
        fun buildEmptyRangeMessage(from: Number, until: Number): String {
            // Formats a half-open interval: from 3 and until 3 give Random range is empty: [3, 3).
            return "Random range is empty: [$from, $until)."
        }

        @JvmStatic
        fun buildCommonParams(): HashMap<String, Any?> {
            // A new map is built on every call, so callers may add entries without affecting other
            // callers.
            val map = HashMap<String, Any?>()
            map["_appkey"] = SolarEngineCore.getInstance().appKey
            map["_lib_version"] = "1.3.1.4"
            map["_sdk_type"] = "android"
            return map
        }

        @JvmStatic
        fun buildRequestOptions(): TaggedHolder? {
            val builder: e_2 = e_2()
            val tcpEnabled: Boolean = isTcpEnabled()
            // Settings hold seconds and are converted to milliseconds, and a stored 0 or negative
            // value falls back to the default: 45 becomes 45000, while -1 becomes 60000.
            var receiverTimeout: Int = SettingManager.getInstance().getInt("receiverTimeout", 60) * 1000
            if (receiverTimeout <= 0) {
                receiverTimeout = 60000
            }
            // Both specs are requested for environment 2, and either can come back null when its
            // host is empty.
            val receiverConfig: RequestSpec? = createReceiverConfig(2, receiverTimeout)
            var tcpTimeout: Int = SettingManager.getInstance().getInt("tcpTimeout", 30) * 1000
            if (tcpTimeout <= 0) {
                tcpTimeout = 30000
            }
            val tcpConfig: RequestSpec? = createTcpConfig(2, tcpTimeout)
            // With both specs, both are added with complementary flags, so exactly one of them
            // carries true depending on isTcpEnabled; with one spec, only that spec is added, with
            // true; with neither, no options are built.
            if (receiverConfig != null && tcpConfig != null) {
                builder.a(receiverConfig, !tcpEnabled)
                builder.a(tcpConfig, tcpEnabled)
            } else if (tcpConfig == null) {
                if (receiverConfig == null) {
                    return null
                }
                builder.a(receiverConfig, true)
            } else {
                builder.a(tcpConfig, true)
            }
            return TaggedHolder.of(builder)
        }

        @JvmStatic
        fun createTcpConfig(environment: Int, timeout: Int): RequestSpec? {
            DomainNameManager.getInstance()
            val domainConfig: DomainConfig = DomainNameManager.get(environment)
            val tcpHost = domainConfig.tcpHost
            // An empty TCP host yields no spec, and buildRequestOptions then falls back to the
            // HTTP spec alone.
            if (TextUtils.isEmpty(tcpHost)) {
                return null
            }
            val requestSpec = RequestSpec(
                DualHttpStack(1), 1,
                tcpHost, domainConfig.path, -1, 80
            )
            requestSpec.timeoutMs = timeout
            return requestSpec
        }

        @JvmStatic
        fun createReceiverConfig(environment: Int, timeout: Int): RequestSpec? {
            DomainNameManager.getInstance()
            val domainConfig: DomainConfig = DomainNameManager.get(environment)
            val httpHost = domainConfig.httpDomain
            // An empty HTTP domain yields null in the same way, and the timeout is set only on a
            // spec that was actually created.
            if (TextUtils.isEmpty(httpHost)) {
                return null
            }
            val path = domainConfig.path
            val requestSpec = RequestSpec(DualHttpStack(0), 2, httpHost, path, 1, -1)
            requestSpec.timeoutMs = timeout
            return requestSpec
        }

        @JvmStatic
        fun invariantProjection(type: KType): TypeProjection {
            // Invariant variance keeps the type exactly as given, with no in or out projection.
            return TypeProjection(KVariance.INVARIANT, type)
        }

        // Shifts the bounds so that the inclusive upper end can be reached without overflow.
        @JvmStatic
        fun Random.Default.nextInt(range: IntInterval): Int {
            if (range.isEmpty()) {
                throw IllegalArgumentException("Cannot get random in empty range: $range")
            }
            // When the upper end is below Int.MAX_VALUE, last + 1 is a safe exclusive bound, so
            // 1..6 becomes nextInt(1, 7).
            if (range.last < Int.MAX_VALUE) {
                return this.nextInt(range.first, range.last + 1)
            }
            if (range.first > Int.MIN_VALUE) {
                // When last is Int.MAX_VALUE the window is shifted down by one instead:
                // 5..Int.MAX_VALUE draws from [4, Int.MAX_VALUE) and adds 1 to cover [5,
                // Int.MAX_VALUE].
                val nextInt = this.nextInt(range.first - 1, range.last)
                return nextInt + 1
            }
            // Only the full Int range reaches this point, and since every int is valid there, an
            // unbounded nextInt covers it.
            return this.nextInt()
        }

        @JvmStatic
        fun roundToInt(value: Float): Int {
            // NaN has no integer value, so it is rejected. Math.round then rounds halves upward,
            // so -2.5 gives -2, and it clamps infinities and out-of-range values to the Int
            // limits.
            if (value.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            return Math.round(value)
        }

        @JvmStatic
        fun createTextDirectionParams(textView: AppCompatTextView): TextMetricsParams {
            val sdk: Int = Build.VERSION.SDK_INT
            // From API 28 the parameters come from t_2.b; the code below rebuilds them by hand for
            // older releases.
            if (sdk >= 28) {
                return TextMetricsParams(androidx.core.widget.t_2.b(textView))
            }
            // The paint is copied, so later changes to the view's paint do not alter the returned
            // parameters.
            val paramsFromAttributes = TextPaint(textView.paint)
            var textDir: TextDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR
            val breakStrategy: Int = androidx.core.widget.r_2.a(textView)
            val hyphenationFrequency: Int = androidx.core.widget.r_2.d(textView)
            // Password fields are forced to left-to-right regardless of layout direction.
            if (textView.transformationMethod is PasswordTransformationMethod) {
                textDir = TextDirectionHeuristics.LTR
            } else if (sdk >= 28 && (textView.inputType and InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_PHONE) {
                val digitStrings = androidx.core.widget.t_2.a(androidx.core.widget.s_2.a(androidx.core.widget.q_2.d(textView)))
                val directionality: Int = Character.getDirectionality(digitStrings[0].codePointAt(0)).toInt()
                textDir = if (directionality != 1 && directionality != 2) TextDirectionHeuristics.LTR else TextDirectionHeuristics.RTL
            } else {
                val isRtlLayout = androidx.core.widget.q_2.b(textView) == 1
                // Codes 2 to 7 from q_2.c map to fixed heuristics, and 6 keeps the first-strong
                // left-to-right default; any other code uses first-strong right-to-left only when
                // q_2.b returned 1.
                when (androidx.core.widget.q_2.c(textView)) {
                    2 -> textDir = TextDirectionHeuristics.ANYRTL_LTR
                    3 -> textDir = TextDirectionHeuristics.LTR
                    4 -> textDir = TextDirectionHeuristics.RTL
                    5 -> textDir = TextDirectionHeuristics.LOCALE
                    6 -> {
                    }
                    7 -> textDir = TextDirectionHeuristics.FIRSTSTRONG_RTL
                    else -> {
                        if (isRtlLayout) {
                            textDir = TextDirectionHeuristics.FIRSTSTRONG_RTL
                        }
                    }
                }
            }
            return TextMetricsParams(paramsFromAttributes, textDir, breakStrategy, hyphenationFrequency)
        }

        @JvmStatic
        fun getJsonStringOrNull(key: String, json: JSONObject): String? {
            // A missing key gives null instead of the JSONException that getString would throw.
            return if (json.has(key)) json.getString(key) else null
        }
    }
}
