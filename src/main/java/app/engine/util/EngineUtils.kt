/*
 * Static helpers for an analytics and attribution layer, grouped into five areas. One group turns
 * stored event rows from database cursors into event objects, one at a time or in batches. Another
 * reads on-device model configs from JSON and prunes or fetches their model files. A third checks
 * a runtime permission together with its app op. A fourth keeps a persisted anonymous device
 * identifier. The rest are quiet close helpers and protocol-buffer wire-format decoders. Each
 * decoder takes a byte array and a position, returns the position just past what it read, and
 * leaves the decoded value in fields of the shared registers object, which also tracks nesting
 * depth.
 */
package app.engine.util

import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.os.Binder
import android.os.Build
import android.os.Process

import androidx.datastore.preferences.protobuf.ByteString
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import androidx.datastore.preferences.protobuf.c2_2
import androidx.datastore.preferences.protobuf.d
import androidx.datastore.preferences.protobuf.j2
import androidx.datastore.preferences.protobuf.p1_2
import androidx.datastore.preferences.protobuf.t0_2
import androidx.datastore.preferences.protobuf.x0_2

import app.attribution.LogTracker
import app.attribution.SolarEngineCore
import app.attribution.SolarEvent
import app.attribution.TypedTracker

import app.delegate.DispatchAdapter

import cn.thinkingdata.analytics.utils.q_2

import com.facebook.appevents.k_2
import com.reyun.solar.engine.report.SolarEngineEventTable
import com.reyun.solar.engine.tracker.EventType

import compat.AppOpsCompat
import compat.ObjectUtils
import compat.PermissionChecker

import app.crash.CrashShield

import instrument.AsyncDownloadTask

import java.io.Closeable
import java.io.File
import java.net.HttpURLConnection
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

import kotlin.jvm.internal.TypeIntrinsics

import app.tracking3.Logger

import ml.DownloadSlave
import ml.ModelConstants
import ml.ModelStorage

import org.json.JSONException
import org.json.JSONObject

/**
 * Abstract base whose kind field drives hashCode and toString; every helper lives in the companion
 * object and needs no instance.
 */
abstract class EngineUtils {

    // Selects the behaviour of hashCode and toString.
    @JvmField
    val kind: Int = 9

    /**
     * With kind fixed at 9, the hash is that of the simple class name, so all instances of one
     * subclass share a hash code.
     */
    override fun hashCode(): Int {
        return when (kind) {
            9 -> toString().hashCode()
            else -> super.hashCode()
        }
    }

    override fun toString(): String {
        return when (kind) {
            // simpleName is null for anonymous classes, so !! throws NullPointerException for
            // them.
            9 -> this::class.simpleName!!
            else -> super.toString()
        }
    }

    companion object {

        @JvmField
        var enabled = false

        /**
         * Returns 0 when the permission is held and its app op, if any, is allowed; -1 when the
         * permission is denied or no package is found for the uid; -2 when the app op is in any
         * other mode. All checks use this process's own pid and uid.
         */
        @JvmStatic
        fun checkAppOpPermission(context: Context, permission: String): Int {
            val pid = Process.myPid()
            val uid = Process.myUid()
            val packageName = context.packageName

            // The runtime permission check comes first, and the app op is consulted only after it
            // passes.
            if (context.checkPermission(permission, pid, uid) == PackageManager.PERMISSION_DENIED) {
                return -1
            } else {
                val op = PermissionChecker.permissionToOp(permission)
                if (op == null) {
                    // A permission with no mapped app op counts as granted once the runtime check
                    // has passed.
                    return 0
                } else {
                    var pkgName = packageName
                    // Falls back to the first package registered for this uid, and an empty or
                    // missing package list counts as denied.
                    if (packageName == null) {
                        val packages = context.packageManager.getPackagesForUid(uid) ?: return -1
                        if (packages.size <= 0) {
                            return -1
                        }

                        pkgName = packages[0]
                    }

                    val myUid = Process.myUid()
                    val myPackageName = context.packageName
                    var mode: Int
                    // uid and myUid are both this process's uid, so the branch turns only on
                    // whether pkgName equals the context's package name.
                    if (myUid == uid && ObjectUtils.areEqual(myPackageName, pkgName)) {
                        // From API 29 the op is checked twice: first for the Binder calling uid,
                        // and only if that is allowed, again for this uid with the context's op
                        // package name. Both checks must allow it.
                        if (Build.VERSION.SDK_INT >= 29) {
                            val appOpsManager = AppOpsCompat.getAppOpsManager(context)
                            mode = AppOpsCompat.checkOpNoThrow(appOpsManager, op, Binder.getCallingUid(), pkgName)
                            if (mode == AppOpsManager.MODE_ALLOWED) {
                                val myOpPackageName = AppOpsCompat.getOpPackageName(context)
                                mode = AppOpsCompat.checkOpNoThrow(appOpsManager, op, uid, myOpPackageName)
                            }
                        } else {
                            // Below API 29, and for a foreign package, the op is noted as a proxy
                            // op for pkgName rather than only checked.
                            val ws = PermissionChecker.getSystemService(context, AppOpsManager::class.java)
                            mode = PermissionChecker.noteProxyOpNoThrow(
                                ws,
                                op,
                                pkgName
                            )
                        }
                    } else {
                        val ws = PermissionChecker.getSystemService(context, AppOpsManager::class.java)
                        mode = PermissionChecker.noteProxyOpNoThrow(
                            ws,
                            op,
                            pkgName
                        )
                    }

                    // The ignored, errored and default modes all map to -2.
                    return if (mode == AppOpsManager.MODE_ALLOWED) 0 else -2
                }

            }
        }

        /**
         * Builds one event from the cursor's current row, so the caller must have positioned the
         * cursor. A missing column, malformed JSON text or failed cast is caught and logged, and
         * the method returns null, so each bad row becomes a single null.
         */
        @JvmStatic
        fun parseEngineEvent(cursor: Cursor): SolarEvent? {
            var event: SolarEvent? = null
            try {
                val eventId =
                    cursor.getString(cursor.getColumnIndexOrThrow("event_id"))
                val name = cursor.getString(cursor.getColumnIndexOrThrow("name"))
                val timeStamp =
                    cursor.getLong(cursor.getColumnIndexOrThrow("time_stamp"))
                val isReady =
                    cursor.getInt(cursor.getColumnIndexOrThrow("is_ready"))
                val status = cursor.getInt(cursor.getColumnIndexOrThrow("status"))
                val priority =
                    cursor.getInt(cursor.getColumnIndexOrThrow("priority"))
                val logCount =
                    cursor.getInt(cursor.getColumnIndexOrThrow("log_count"))
                val property =
                    cursor.getString(cursor.getColumnIndexOrThrow("property"))
                val eventProperty =
                    cursor.getString(cursor.getColumnIndexOrThrow("event_property"))
                val customProperty =
                    cursor.getString(cursor.getColumnIndexOrThrow("custom_property"))
                val sessionId =
                    cursor.getString(cursor.getColumnIndexOrThrow("session_id"))
                val processName =
                    cursor.getString(cursor.getColumnIndexOrThrow("process_name"))
                val tracker =
                    cursor.getInt(cursor.getColumnIndexOrThrow("tracker"))
                val reportType =
                    cursor.getInt(cursor.getColumnIndexOrThrow("report_type"))

                val eventType = EventType.getEventType(name)
                // Stored tracker codes map as follows: 1 gives TypedTracker(0), 2 gives
                // LogTracker, and every other value, including 0, falls back to TypedTracker(1).
                val eventTracker = when (tracker) {
                    1 -> TypedTracker(0)
                    2 -> LogTracker()
                    else -> TypedTracker(1)
                }
                event = SolarEvent(eventType, eventTracker)
                val propertiesData = JSONObject(property)
                // The assignment happens while holding event.propertiesLock, so code synchronizing
                // on the same lock sees the new object whole.
                synchronized(event.propertiesLock) {
                    event.propertiesData = propertiesData
                }
                event.eventId = eventId
                event.setCustomProperties(JSONObject(customProperty))
                event.setEventProperties(JSONObject(eventProperty))
                event.sessionId = sessionId
                event.logCount = logCount
                event.status = status
                event.priority = priority
                event.eventName = name
                event.isReady = isReady == 1
                // Looks up this event type's entry in the dependency table's stages map. A missing
                // key passes null to q_2. A value that is not a ConcurrentHashMap throws
                // ClassCastException, and the whole row returns null.
                val eventSettings = SolarEngineCore.getInstance().getDependencyTable()
                val eventName = eventType.eventName
                @Suppress("UNCHECKED_CAST")
                event.dependencyHolder = q_2(
                    (eventSettings.stages as ConcurrentHashMap<String, Any?>)[eventName] as ConcurrentHashMap<*, *>?
                )
                event.timestamp = timeStamp
            } catch (e: Exception) {
                Logger.errorWithThrowable("Utils", "parseEngineEvent exception : ", e)
                return null
            }
            return event
        }

        /**
         * Reads every row from the first and appends one entry per row, so failed rows appear as
         * null and the list length matches the rows read. A null, empty or closed cursor yields an
         * empty list. An exception mid-scan returns what was gathered so far. The cursor is not
         * closed here.
         */
        @JvmStatic
        fun parseEngineEvents(cursor: Cursor?): ArrayList<SolarEvent?> {
            val events: ArrayList<SolarEvent?> = ArrayList<SolarEvent?>()
            if (cursor == null) {
                return events
            }
            try {
                // moveToFirst rewinds the cursor, so wherever the caller left it does not matter.
                if (cursor.count > 0 && !cursor.isClosed && cursor.moveToFirst()) {
                    do {
                        val event = parseEngineEvent(cursor)
                        events.add(event)
                    } while (cursor.moveToNext())
                }
                return events
            } catch (e: Exception) {
                Logger.errorWithThrowable("", "parseEngineEvents exception : ", e)
            }
            return events
        }

        /**
         * Works like parseEngineEvents, but each row also needs process_name and report_count. A
         * row whose columns cannot be read is logged and left out rather than added as null.
         * parseEngineEvent returns null instead of throwing, so a row with a bad event still
         * reaches the table constructor with a null event.
         */
        @JvmStatic
        fun parseEngineEventTables(cursor: Cursor?): ArrayList<SolarEngineEventTable?> {
            val eventTables = ArrayList<SolarEngineEventTable?>()
            if (cursor == null) {
                return eventTables
            }
            try {
                if (cursor.count > 0 && !cursor.isClosed && cursor.moveToFirst()) {
                    do {
                        var eventTable: SolarEngineEventTable? = null
                        try {
                            val processName =
                                cursor.getString(cursor.getColumnIndexOrThrow("process_name"))
                            val reportCount =
                                cursor.getInt(cursor.getColumnIndexOrThrow("report_count"))
                            val event = parseEngineEvent(cursor)
                            eventTable = SolarEngineEventTable(event, processName, reportCount)
                        } catch (e: java.lang.Exception) {
                            Logger.errorWithThrowable("Utils", "parseEngineEventTable exception : ", e)
                        }
                        if (eventTable != null) {
                            eventTables.add(eventTable)
                        }
                    } while (cursor.moveToNext())
                }
            } catch (e: Exception) {
                Logger.errorWithThrowable("", "parseCursor exception : ", e)
            }
            return eventTables
        }

        /**
         * Copies each table's event into a new list in the same order; an empty input gives an
         * empty list.
         */
        @JvmStatic
        fun collectEvents(list: ArrayList<SolarEngineEventTable?>): ArrayList<SolarEvent?> {
            val collection: ArrayList<SolarEvent?> = ArrayList<SolarEvent?>()
            if (list.isNotEmpty()) {
                val iterator: Iterator<SolarEngineEventTable?> = list.iterator()

                while (iterator.hasNext()) {
                    val eventTable: SolarEngineEventTable? = iterator.next()
                    collection.add(eventTable!!.event)
                }
            }
            return collection
        }

        /**
         * use_case, asset_uri, version_id and thresholds are required, and if any is missing or of
         * the wrong type the method returns null. rules_uri is optional and stays null when
         * absent.
         */
        @JvmStatic
        fun parseModelConfig(jsonObject: JSONObject?): DownloadSlave? {
            if (jsonObject == null) {
                return null
            } else {
                try {
                    val useCase = jsonObject.getString("use_case")
                    val assetUri = jsonObject.getString("asset_uri")
                    val rulesUri = jsonObject.optString("rules_uri", null)
                    val versionId = jsonObject.getInt("version_id")
                    val modelConstants = ModelConstants.INSTANCE
                    val thresholdsArray = jsonObject.getJSONArray("thresholds")
                    var thresholds: FloatArray? = null
                    // Thresholds are parsed only while CrashShield has flagged neither the
                    // ModelConstants class nor its instance. Otherwise, or if parsing throws,
                    // thresholds stays null and the config is still returned.
                    if (!CrashShield.isObjectCrashing(ModelConstants::class.java)) {
                        try {
                            if (!CrashShield.isObjectCrashing(modelConstants) && thresholdsArray != null) {
                                try {
                                    val values = FloatArray(thresholdsArray.length())
                                    val length = thresholdsArray.length()
                                    for (i in 0 until length) {
                                        // Entries that are not valid JSON strings are left at 0.
                                        try {
                                            val threshold = thresholdsArray.getString(i)
                                            // getString also renders JSON numbers as text, so
                                            // [0.5, "0.8"] gives [0.5f, 0.8f]. A non-numeric
                                            // string throws NumberFormatException, which passes
                                            // this catch, reaches the Throwable handler below and
                                            // leaves thresholds null.
                                            values[i] = threshold.toFloat()
                                        } catch (e: JSONException) {
                                        }
                                    }
                                    thresholds = values
                                } catch (e: Throwable) {
                                    CrashShield.handleThrowable(modelConstants, e)
                                }
                            }
                        } catch (e: Throwable) {
                            CrashShield.handleThrowable(ModelConstants::class.java, e)
                        }
                    }
                    // thresholds may be null here, either when CrashShield skipped parsing or when
                    // parsing threw.
                    return DownloadSlave(
                        useCase,
                        assetUri,
                        rulesUri,
                        versionId,
                        thresholds
                    )
                } catch (e: java.lang.Exception) {
                    return null
                }
            }
        }

        /**
         * Prunes stale files for the master's use case, then gives the current model file to a
         * DispatchAdapter built over slaves. The file is downloaded first when it is missing and
         * an asset URI is known.
         */
        @JvmStatic
        fun refreshModelFiles(master: DownloadSlave, slaves: ArrayList<DownloadSlave?>) {
            val useCase = master.name
            val versionId = master.versionId
            val modelsDir = ModelStorage.getModelDirectory()
            if (modelsDir != null) {
                val files = modelsDir.listFiles()
                if (files != null && files.isNotEmpty()) {
                    // Delete files of older versions of this use case.
                    val currentVersionPrefix = useCase + "_" + versionId
                    for (file in files) {
                        val fileName = file.name
                        // For example, with use case "demo" at version 3, "demo_3" and
                        // "demo_3_rules" are kept and "demo_2" is deleted. Matching is by prefix
                        // only, so "demo_30" is kept too.
                        if (fileName.startsWith(useCase, false) && !fileName.startsWith(
                                currentVersionPrefix,
                                false,
                            )
                        ) {
                            file.delete()
                        }
                    }
                }
            }

            // This is the same name as the kept prefix, so the file checked below is never removed
            // by the pruning above.
            val targetRulesName = useCase + "_" + versionId
            val assetUri = master.assetUri
            val resultHandler = DispatchAdapter(slaves, 16)
            val existingFile = File(
                ModelStorage.getModelDirectory(),
                targetRulesName,
            )
            // When assetUri is null the adapter gets the path at once, whether or not the file
            // exists; otherwise a missing file is fetched asynchronously before the handler sees
            // it.
            if (assetUri != null && !existingFile.exists()) {
                AsyncDownloadTask(assetUri, existingFile, resultHandler).execute()
            } else {
                resultHandler.onFileReady(existingFile)
            }
        }

        /**
         * A transform always wins, even for a null value. Without one, null appends the text
         * "null", and a Char is appended as a character rather than as its numeric code.
         */
        @JvmStatic
        fun StringBuilder.appendValue(
            value: Any?,
            transform: ((Any?) -> CharSequence)?,
        ) {
            when {
                transform != null         -> append(transform(value))
                value == null             -> append(null as String?)
                value is CharSequence     -> append(value)
                value is Char             -> append(value)
                else                      -> append(value.toString())
            }
        }

        /**
         * Looks up the serializer for [value]; no subclass is registered, so this always
         * reports the subtype as not registered.
         */
        @JvmStatic
        fun n8.d.findPolymorphicSerializer(encoder: q8.d, value: Any) {
            encoder.a()
            val baseClass = this.a
            if (baseClass.java.isInstance(value)) {
                TypeIntrinsics.isFunctionOfArity(null, 1)
            }
            val subClass = value::class
            val simpleName = subClass.simpleName
            r8.v0_2.i(simpleName ?: subClass.toString(), baseClass)
            throw NullPointerException()
        }

        /**
         * Returns the stored identifier, creating it at most once. The value read via k_2.a() is
         * used if set; otherwise it is loaded from private shared preferences; failing that, a
         * random UUID with a fixed prefix is generated and saved with apply(). The null check is
         * repeated inside the lock so two racing threads do not both generate one.
         */
        @JvmStatic
        fun getAnonymousAppDeviceGuid(context: Context): String {
            if (k_2.a() == null) {
                synchronized(k_2.c()) {
                    if (k_2.a() == null) {
                        val storedGuid = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
                            .getString("anonymousAppDeviceGUID", null)
                        if (!CrashShield.isObjectCrashing(k_2::class.java)) {
                            try {
                                k_2.f = storedGuid
                            } catch (e: Throwable) {
                                CrashShield.handleThrowable(k_2::class.java, e)
                            }
                        }
                        if (k_2.a() == null) {
                            val uuid = UUID.randomUUID()
                            val newGuid = "XZ" + uuid
                            if (!CrashShield.isObjectCrashing(k_2::class.java)) {
                                try {
                                    k_2.f = newGuid
                                } catch (e: Throwable) {
                                    CrashShield.handleThrowable(k_2::class.java, e)
                                }
                            }
                            // This saves whatever k_2.a() now returns, which is the new identifier
                            // only if the write to k_2.f above went through.
                            context.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE).edit()
                                .putString("anonymousAppDeviceGUID", k_2.a()).apply()
                        }
                    }
                }
            }
            // The value is still null only if CrashShield blocked the writes to k_2.f, and the
            // caller then gets IllegalStateException.
            return k_2.a() ?: throw IllegalStateException("Required value was null.")
        }

        @JvmStatic
        fun isAppSetIdSupported(): Boolean {
            try {
                Logger.debug("AppSetIdUtil", "Checking if AppSetId is supported")
                Logger.debug("AppSetIdUtil", "AppSetId is supported")
                return true
            } catch (e: Exception) {
                Logger.debug("AppSetIdUtil", "AppSetId Library is not found: " + e.message)
                return false
            }
        }

        /**
         * Maps each thread-safety mode to the standard lazy of that mode. The when covers every
         * enum constant, so it needs no else branch.
         */
        @JvmStatic
        fun <T> createLazy(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> {
            return when (mode) {
                LazyThreadSafetyMode.SYNCHRONIZED -> lazy(initializer)
                LazyThreadSafetyMode.PUBLICATION -> lazy(LazyThreadSafetyMode.PUBLICATION, initializer)
                LazyThreadSafetyMode.NONE -> lazy(LazyThreadSafetyMode.NONE, initializer)
            }
        }

        /**
         * Same as createLazy with SYNCHRONIZED: the initializer runs at most once, under a lock.
         */
        @JvmStatic
        fun <T> synchronizedLazy(initializer: () -> T): Lazy<T> {
            return lazy(initializer)
        }

        /** Closes every given closeable, ignoring any failure. */
        @JvmStatic
        fun closeQuietly(vararg closeables: Closeable?) {
            try {
                for (closeable in closeables) {
                    try {
                        // A null entry throws NullPointerException from !!, which this catch
                        // swallows, so nulls are skipped and later entries still close.
                        closeable!!.close()
                    } catch (e: Throwable) {
                    }
                }
            } catch (e: Throwable) {
            }
        }

        /** Disconnects every given connection, ignoring any failure. */
        @JvmStatic
        fun disconnectQuietly(vararg connections: HttpURLConnection?) {
            try {
                for (connection in connections) {
                    try {
                        // Nulls and failing disconnects are swallowed per entry, so one bad
                        // connection does not stop the rest.
                        connection!!.disconnect()
                    } catch (e: Throwable) {
                    }
                }
            } catch (e: Throwable) {
            }
        }

        /** Skips the field with the given tag and returns the position after it. */
        @JvmStatic
        @Throws(InvalidProtocolBufferException::class)
        fun skipField(tag: Int, data: ByteArray, position: Int, limit: Int, registers: d): Int {
            var pos = position
            // A tag's low three bits hold the wire type and the rest the field number; field
            // number zero is invalid.
            if (tag ushr 3 == 0) {
                throw InvalidProtocolBufferException.invalidTag()
            }
            when (tag and 7) {
                // Wire type 0 is a varint, 1 is eight fixed bytes, 2 is a varint length (left in
                // registers.a) plus that many bytes, and 5 is four fixed bytes. An end-group type
                // 4 arriving here, or type 6 or 7, is rejected.
                0 -> return decodeVarint64(data, pos, registers)
                1 -> return pos + 8
                2 -> return decodeVarint32(data, pos, registers) + registers.a
                3 -> {
                    // For example, tag 11 (field 1, start group) gives end tag 12 (field 1, end
                    // group). Inner fields are skipped recursively until that tag appears.
                    val endGroupTag = (tag and 7.inv()) or 4
                    var lastTag = 0
                    while (pos < limit) {
                        pos = decodeVarint32(data, pos, registers)
                        lastTag = registers.a
                        if (lastTag == endGroupTag) {
                            break
                        }
                        pos = skipField(lastTag, data, pos, limit, registers)
                    }
                    // Running past limit, or reaching limit without the end tag, means the group
                    // is unterminated.
                    if (pos > limit || lastTag != endGroupTag) {
                        throw InvalidProtocolBufferException.parseFailure()
                    }
                    return pos
                }
                5 -> return pos + 4
                else -> throw InvalidProtocolBufferException.invalidTag()
            }
        }

        /** Reads a length-delimited byte string into the registers. */
        @JvmStatic
        @Throws(InvalidProtocolBufferException::class)
        fun decodeBytes(data: ByteArray, position: Int, registers: d): Int {
            // For example, bytes 03 61 62 63 give length 3, put those three bytes into
            // registers.c, and return position+4. A negative length comes from a varint that
            // overflowed 31 bits.
            val start = decodeVarint32(data, position, registers)
            val length = registers.a
            if (length < 0) {
                throw InvalidProtocolBufferException.negativeSize()
            }
            if (length > data.size - start) {
                throw InvalidProtocolBufferException.truncatedMessage()
            }
            // A zero length reuses ByteString.EMPTY instead of copying, and the position returned
            // is just past the length varint.
            if (length == 0) {
                registers.c = ByteString.EMPTY
                return start
            }
            registers.c = ByteString.copyFrom(data, start, length)
            return start + length
        }

        /** Reads a little-endian 32-bit value. */
        @JvmStatic
        fun decodeFixed32(data: ByteArray, position: Int): Int {
            // For example, bytes 78 56 34 12 give 0x12345678. Each byte is masked with 0xff so
            // sign extension cannot spill into higher bits. The caller must ensure four readable
            // bytes, or an ArrayIndexOutOfBoundsException follows.
            val low = (data[position].toInt() and 0xff) or
                ((data[position + 1].toInt() and 0xff) shl 8) or
                ((data[position + 2].toInt() and 0xff) shl 16)
            return ((data[position + 3].toInt() and 0xff) shl 24) or low
        }

        /** Reads a little-endian 64-bit value. */
        @JvmStatic
        fun decodeFixed64(data: ByteArray, position: Int): Long {
            // Uses the same scheme over eight bytes with Long masks, so the shifts up to 56 keep
            // every bit; bytes 01 followed by seven 00 bytes give 1.
            val low = (data[position].toLong() and 0xffL) or
                ((data[position + 1].toLong() and 0xffL) shl 8) or
                ((data[position + 2].toLong() and 0xffL) shl 16) or
                ((data[position + 3].toLong() and 0xffL) shl 24) or
                ((data[position + 4].toLong() and 0xffL) shl 32) or
                ((data[position + 5].toLong() and 0xffL) shl 40) or
                ((data[position + 6].toLong() and 0xffL) shl 48)
            return ((data[position + 7].toLong() and 0xffL) shl 56) or low
        }

        @JvmStatic
        @Throws(InvalidProtocolBufferException::class)
        fun decodeGroupField(
            schema: c2_2,
            data: ByteArray,
            position: Int,
            limit: Int,
            endGroup: Int,
            registers: d,
        ): Int {
            // Parses a group into a fresh message, freezes it with makeImmutable, leaves it in
            // registers.c, and returns the position that mergeGroupField reports.
            val message = schema.newInstance()
            val end = mergeGroupField(message, schema, data, position, limit, endGroup, registers)
            schema.makeImmutable(message)
            registers.c = message
            return end
        }

        /** Reads consecutive messages with the same tag into the list. */
        @JvmStatic
        @Throws(InvalidProtocolBufferException::class)
        fun decodeMessageList(
            schema: c2_2,
            tag: Int,
            data: ByteArray,
            position: Int,
            limit: Int,
            list: x0_2,
            registers: d,
        ): Int {
            // position points at the first message's length prefix, because the caller has already
            // read its tag. Each message is frozen and added before the next tag is examined.
            val message = schema.newInstance()
            var pos = mergeMessageField(message, schema, data, position, limit, registers)
            schema.makeImmutable(message)
            registers.c = message
            list.add(message)
            while (pos < limit) {
                val nextPos = decodeVarint32(data, pos, registers)
                // A differing tag ends the list. The method returns pos, the position before that
                // tag, so the caller reads the tag again; nextPos is used only when the tag
                // matches.
                if (tag != registers.a) {
                    break
                }
                val nextMessage = schema.newInstance()
                pos = mergeMessageField(nextMessage, schema, data, nextPos, limit, registers)
                schema.makeImmutable(nextMessage)
                registers.c = nextMessage
                list.add(nextMessage)
            }
            return pos
        }

        /** Reads a field not known to the schema and stores it in the unknown fields. */
        @JvmStatic
        @Throws(InvalidProtocolBufferException::class)
        fun decodeUnknownField(
            tag: Int,
            data: ByteArray,
            position: Int,
            limit: Int,
            unknownFields: j2,
            registers: d,
        ): Int {
            var pos = position
            if (tag ushr 3 == 0) {
                throw InvalidProtocolBufferException.invalidTag()
            }
            // Each wire type goes to unknownFields.d with the full tag: a varint as the 64-bit
            // value from registers.b, fixed types as decoded numbers, length-delimited data as a
            // copied ByteString, and a group as a nested j2 built recursively.
            when (tag and 7) {
                0 -> {
                    val end = decodeVarint64(data, pos, registers)
                    unknownFields.d(tag, registers.b)
                    return end
                }
                1 -> {
                    unknownFields.d(tag, decodeFixed64(data, pos))
                    return pos + 8
                }
                2 -> {
                    val start = decodeVarint32(data, pos, registers)
                    val length = registers.a
                    if (length < 0) {
                        throw InvalidProtocolBufferException.negativeSize()
                    }
                    if (length > data.size - start) {
                        throw InvalidProtocolBufferException.truncatedMessage()
                    }
                    if (length == 0) {
                        unknownFields.d(tag, ByteString.EMPTY)
                    } else {
                        unknownFields.d(tag, ByteString.copyFrom(data, start, length))
                    }
                    return start + length
                }
                3 -> {
                    val groupFields = j2.c()
                    val endGroupTag = (tag and 7.inv()) or 4
                    // registers.d counts nesting depth: it is raised before reading a nested group
                    // and lowered after, and reaching 100 aborts so deeply nested input cannot
                    // exhaust the stack.
                    if (++registers.d >= 100) {
                        throw InvalidProtocolBufferException.recursionLimitExceeded()
                    }
                    var lastTag = 0
                    while (pos < limit) {
                        pos = decodeVarint32(data, pos, registers)
                        lastTag = registers.a
                        if (lastTag == endGroupTag) {
                            break
                        }
                        pos = decodeUnknownField(lastTag, data, pos, limit, groupFields, registers)
                    }
                    // The depth is lowered before the termination check, so a parse failure below
                    // still leaves the counter balanced.
                    registers.d--
                    if (pos > limit || lastTag != endGroupTag) {
                        throw InvalidProtocolBufferException.parseFailure()
                    }
                    unknownFields.d(tag, groupFields)
                    return pos
                }
                5 -> {
                    unknownFields.d(tag, decodeFixed32(data, pos))
                    return pos + 4
                }
                else -> throw InvalidProtocolBufferException.invalidTag()
            }
        }

        /** Continues a varint whose first byte had the high bit set. */
        @JvmStatic
        fun decodeVarint32(firstByte: Int, data: ByteArray, position: Int, registers: d): Int {
            // Each byte adds seven bits, least significant first, and a clear high bit ends the
            // value. For example, in AC 02 the caller passes AC as a negative int, whose low seven
            // bits give 44; 02 has its high bit clear, so the result is 44 | 2 << 7 = 300 and the
            // returned position is just past 02.
            var value = firstByte and 0x7f
            val b0 = data[position]
            if (b0 >= 0) {
                registers.a = value or (b0.toInt() shl 7)
                return position + 1
            }
            value = value or ((b0.toInt() and 0x7f) shl 7)
            val b1 = data[position + 1]
            if (b1 >= 0) {
                registers.a = value or (b1.toInt() shl 14)
                return position + 2
            }
            value = value or ((b1.toInt() and 0x7f) shl 14)
            val b2 = data[position + 2]
            if (b2 >= 0) {
                registers.a = value or (b2.toInt() shl 21)
                return position + 3
            }
            value = value or ((b2.toInt() and 0x7f) shl 21)
            val b3 = data[position + 3]
            if (b3 >= 0) {
                registers.a = value or (b3.toInt() shl 28)
                return position + 4
            }
            // Only 32 bits are kept because the fifth byte's upper bits shift out; a negative
            // int32 written as a ten-byte varint therefore still decodes to the right value.
            value = value or ((b3.toInt() and 0x7f) shl 28)
            var pos = position + 4
            // Skip the remaining bytes of an over-long varint.
            while (data[pos++] < 0) {
            }
            registers.a = value
            return pos
        }

        @JvmStatic
        fun decodeVarint32(data: ByteArray, position: Int, registers: d): Int {
            val b = data[position]
            if (b >= 0) {
                registers.a = b.toInt()
                return position + 1
            }
            return decodeVarint32(b.toInt(), data, position + 1, registers)
        }

        /** Reads consecutive varint values with the same tag into the int list. */
        @JvmStatic
        fun decodeVarint32List(
            tag: Int,
            data: ByteArray,
            position: Int,
            limit: Int,
            list: x0_2,
            registers: d,
        ): Int {
            // list must be a t0_2, or the cast throws ClassCastException. As in decodeMessageList,
            // the loop stops at the first differing tag and returns the position before it.
            val ints = list as t0_2
            var pos = decodeVarint32(data, position, registers)
            ints.addInt(registers.a)
            while (pos < limit) {
                val nextPos = decodeVarint32(data, pos, registers)
                if (tag != registers.a) {
                    break
                }
                pos = decodeVarint32(data, nextPos, registers)
                ints.addInt(registers.a)
            }
            return pos
        }

        @JvmStatic
        fun decodeVarint64(data: ByteArray, position: Int, registers: d): Int {
            // Reads seven bits per byte into registers.b until a byte with its high bit clear. For
            // example, 96 01 gives 0x16 | 1 << 7 = 150 and advances the position by two.
            val first = data[position].toLong()
            if (first >= 0L) {
                registers.b = first
                return position + 1
            }
            var pos = position + 2
            var b = data[position + 1]
            var value = (first and 0x7fL) or ((b.toInt() and 0x7f).toLong() shl 7)
            var shift = 7
            // The second byte's bits sit at shift 7, so each further byte adds seven to the shift
            // before it is merged.
            while (b < 0) {
                b = data[pos]
                shift += 7
                value = value or ((b.toInt() and 0x7f).toLong() shl shift)
                pos++
            }
            registers.b = value
            return pos
        }

        @JvmStatic
        @Throws(InvalidProtocolBufferException::class)
        fun mergeGroupField(
            message: Any?,
            schema: c2_2,
            data: ByteArray,
            position: Int,
            limit: Int,
            endGroup: Int,
            registers: d,
        ): Int {
            // schema must be a p1_2, or the cast throws ClassCastException. Unlike
            // mergeMessageField there is no length prefix: limit and the endGroup tag go to
            // messageSchema.B, whose result is returned.
            val messageSchema = schema as p1_2
            if (++registers.d >= 100) {
                throw InvalidProtocolBufferException.recursionLimitExceeded()
            }
            val end = messageSchema.B(message, data, position, limit, endGroup, registers)
            registers.d--
            registers.c = message
            return end
        }

        @JvmStatic
        @Throws(InvalidProtocolBufferException::class)
        fun mergeMessageField(
            message: Any?,
            schema: c2_2,
            data: ByteArray,
            position: Int,
            limit: Int,
            registers: d,
        ): Int {
            // The first byte is tried as the whole length prefix. A negative byte means a
            // multi-byte varint, which decodeVarint32 continues. For example, prefix 05 gives a
            // five-byte message ending at position+6.
            var pos = position + 1
            var length = data[position].toInt()
            if (length < 0) {
                pos = decodeVarint32(length, data, pos, registers)
                length = registers.a
            }
            // A negative length or one reaching beyond limit is rejected before any parsing or
            // depth change.
            if (length < 0 || length > limit - pos) {
                throw InvalidProtocolBufferException.truncatedMessage()
            }
            if (++registers.d >= 100) {
                throw InvalidProtocolBufferException.recursionLimitExceeded()
            }
            val end = pos + length
            // schema.f sees only the bytes from pos to end. The returned end is computed here, not
            // taken from the parser, so the caller resumes exactly after the message.
            schema.f(message, data, pos, end, registers)
            registers.d--
            registers.c = message
            return end
        }
    }
}
