/*
 * Static helpers for an instrumentation and attribution layer. JSON files are kept in an
 * "instrument" cache subdirectory and handled by readFile, writeFile and deleteFile, all of which
 * resolve the folder through instrumentDir. A shared SQLiteDatabase field backs queryRows and
 * updateRows, and putValue turns map entries into ContentValues. Tasks go to two lazily created
 * thread pools. Other helpers build a signed attribution request body, pick fonts by weight and
 * italic, convert values to JSON primitives, and inspect the device build or a thread's stack.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package instrument

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.res.Resources
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.util.Pair
import android.view.View
import androidx.appcompat.widget.n2_2
import com.facebook.internal.g1_2
import com.facebook.u_2
import com.facebook.y_2
import com.unity3d.player.StringFog
import com.unity3d.player.UnityPlayerActivity
import app.tracking3.Logger
import app.tracking3.StringUtils
import app.crash.CrashShield
import app.dispatch.TaskRunnable
import fontresources.FontFamilyEntry
import fonts.FontInfo
import app.file.FileHelper
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.Reader
import java.io.StringWriter
import java.util.Collections
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import json.JsonElement
import json.JsonLiteral
import json.JsonNull
import json.JsonPrimitive
import kotlin.collections.builders.ListBuilder
import app.oaid.OaidManager
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.storage.DatabaseGuard
import tracker.RequestFactory
import app.attribution.SolarEngineCore
import com.vungle.ads.fpd.StringSteps

/**
 * Font-loading base class; createFromFamilyEntry and createFromFontInfo return null unless a
 * subclass overrides them.
 */
abstract class InstrumentUtils {
  constructor() {
    ConcurrentHashMap<Any, Any>()
  }

  constructor(type: Int)

  /**
   * Copies the resource to a temp file and loads the typeface from that path. It returns null when
   * no temp file can be had, when the copy reports false, or when a RuntimeException is thrown.
   */
  open fun createTypeface(
    context: Context,
    resources: Resources,
    id: Int,
    style: String,
    param: Int,
  ): Typeface? {
    val tempFile = FileHelper.getTempFile(context) ?: return null

    try {
      if (FileHelper.copyToFile(tempFile, resources, id)) {
        return Typeface.createFromFile(tempFile.path)
      }
    } catch (e: RuntimeException) {
      // ignore
    } finally {
      // Runs on every path, including the successful return, so no temp file is left behind after
      // loading.
      tempFile.delete()
    }
    return null
  }

  // Picks the font whose weight and italic flag are closest to the requested style bits
  open fun findClosestFont(weight: Int, fonts: Array<FontInfo>): FontInfo? {
    // Bit 0 of weight selects bold (700) or regular (400), and bit 1 requests italic; for example,
    // 3 asks for bold italic.
    val targetWeight = if (weight and 1 == 0) 400 else 700
    val italic = weight and 2 != 0

    var bestFont: FontInfo? = null
    var bestScore = Integer.MAX_VALUE
    for (font in fonts) {
      // The weight gap counts double and an italic mismatch adds only 1, so weight dominates. For
      // a bold italic request, fonts (400, italic) and (700, upright) score 600 and 1, so the
      // upright 700 wins.
      val score = Math.abs(font.weight - targetWeight) * 2 + (if (font.italic == italic) 0 else 1)
      // The strict comparison keeps the earliest font on ties; an empty array returns null.
      if (bestFont == null || bestScore > score) {
        bestFont = font
        bestScore = score
      }
    }
    return bestFont
  }

  open fun createFromFamilyEntry(context: Context, entry: FontFamilyEntry, resources: Resources, id: Int): Typeface? = null
  open fun createFromFontInfo(context: Context, fonts: Array<FontInfo>, param: Int): Typeface? = null

  companion object {

    @JvmField
    var activity: UnityPlayerActivity? = null

    /**
     * Must be assigned elsewhere before queryRows or updateRows can touch any table.
     */
    @JvmField
    var database: SQLiteDatabase? = null

    @Volatile
    @JvmField
    var trackerExecutor: ThreadPoolExecutor? = null

    @Volatile
    @JvmField
    var commonExecutor: ThreadPoolExecutor? = null

    @Volatile
    @JvmField
    var backgroundExecutor: ThreadPoolExecutor? = null

    @JvmStatic
    fun readFile(name: String?): JSONObject? {
      val dir = instrumentDir()
      if (dir != null && name != null) {
        val file = File(dir, name)
        return try {
          val content = g1_2.M(FileInputStream(file))
          JSONObject(content)
        } catch (e: Exception) {
          deleteFile(name)
          null
        }
      }
      return null
    }

    @JvmStatic
    fun readText(reader: Reader): String {
      val writer = StringWriter()
      val buffer = CharArray(8192)
      var read = reader.read(buffer)
      while (read >= 0) {
        writer.write(buffer, 0, read)
        read = reader.read(buffer)
      }
      return writer.toString()
    }

    @JvmStatic
    fun sendReports(key: String?, reports: JSONArray, callback: y_2?) {
      if (reports.length() != 0) {
        val params = JSONObject()
        try {
          params.put(key, reports.toString())
          val options = g1_2.p()
          if (options != null) {
            val iterator = options.keys()
            while (iterator.hasNext()) {
              val optionKey = iterator.next()
              params.put(optionKey, options.get(optionKey))
            }
          }
        } catch (e: JSONException) {
          // A JSON error drops the whole batch without sending.
          return
        }
        // Posts params to the "/instruments" path under u_2.b(), passing the caller's callback
        // through.
        RequestFactory.newPostRequest(null, String.format("%s/instruments", u_2.b()), params, callback).d()
      }
    }

    @JvmStatic
    fun updateRows(table: String, row: HashMap<String, Any?>, id: Long): Int {
      var updateCount = 0
      database?.let { db ->
        val contentVal = ContentValues()

        for ((key, value) in row) {
          putValue(contentVal, key, value)
        }

        updateCount = db.update(
          table,
          contentVal,
          StringFog.decrypt("", ""),
          arrayOf(id.toString())
        )
      }
      // The log line is still written when there is no database, and then shows a count of 0.
      val builder = StringBuilder()
      StringSteps.appendBetween("", "", builder, table)
      DatabaseGuard.log(
        builder.append(StringFog.decrypt("", "")).append(id)
          .append(StringFog.decrypt("", "")).append(updateCount)
          .toString()
      )
      return updateCount
    }

    @JvmStatic
    fun writeFile(name: String?, content: String?) {
      val dir = instrumentDir()
      if (dir != null && name != null && content != null) {
        val file = File(dir, name)
        try {
          FileOutputStream(file).use { it.write(content.toByteArray(Charsets.UTF_8)) }
        } catch (e: Exception) {
        }
      }
    }

    @JvmStatic
    fun jsonPrimitive(value: Number?): JsonPrimitive {
      if (value == null) {
        return JsonNull
      }
      return JsonLiteral(value, false)
    }

    @JvmStatic
    fun jsonPrimitive(value: String?): JsonPrimitive {
      if (value == null) {
        return JsonNull
      }
      return JsonLiteral(value, true)
    }

    @JvmStatic
    fun <E> build(builder: ListBuilder<E>): List<E> {
      return builder.build()
    }

    @JvmStatic
    fun toHexString(bytes: ByteArray): String {
      val buffer = StringBuffer()
      for (b in bytes) {
        buffer.append(String.format("%02x", b))
      }
      return buffer.toString()
    }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun compareNullable(first: Comparable<*>?, second: Comparable<*>?): Int {
      if (first === second) {
        return 0
      }
      if (first == null) {
        return -1
      }
      if (second == null) {
        return 1
      }
      return (first as Comparable<Any>).compareTo(second)
    }

    // Builds the attribution request body together with its signature
    @JvmStatic
    fun buildAttributionPayload(): Pair<JSONObject, String> {
      val body = JSONObject()
      var signature = ""
      try {
        val builder = StringBuilder()
        val core = SolarEngineCore.getInstance()
        val context = core.appContext
        val appKey = core.appKey
        body.put("_appkey", appKey)
        body.put("_package_type", 2)
        builder.append("_appkey=")
        builder.append(appKey)
        builder.append("&")
        val distinctId = core.getDistinctIdHolder().getDistinctId()
        val distinctIdType = core.getDistinctIdHolder().distinctIdType
        if (!TextUtils.isEmpty(distinctId)) {
          body.put("_distinct_id", distinctId)
          builder.append("_distinct_id=")
          // The signed string uses the trimmed id while the body keeps the untrimmed one, so
          // surrounding spaces would make them differ.
          builder.append(distinctId.trim())
          builder.append("&")
          body.put("_distinct_id_type", distinctIdType.toString())
          builder.append("_distinct_id_type=")
          builder.append(distinctIdType)
          builder.append("&")
        }
        // One timestamp value feeds both the body and the signed string, so they always match.
        val currentTimeMillis = System.currentTimeMillis()
        body.put("_ts", currentTimeMillis.toString())
        builder.append("_ts=").append(currentTimeMillis)
        // Only the fields appended above are signed; the device identifiers added below go into
        // the body unsigned.
        signature = FileHelper.sign(builder.toString(), FileHelper.getSignKey())

        // Device identifiers are attached only when isNotGdprArea is true, and each one only when
        // StringUtils.isValid accepts it.
        if (SolarEngineCore.getInstance().isNotGdprArea()) {
          val gaid = core.getGaidManager().getGaid()
          if (StringUtils.isValid(gaid)) {
            body.put("_gaid", gaid)
          }
          val androidId = core.getDeviceIdProvider().getAndroidId(context)
          if (StringUtils.isValid(androidId)) {
            body.put("_android_id", androidId)
          }
          val oaid = OaidManager.getInstance().getOaid()
          if (StringUtils.isValid(oaid)) {
            body.put("_oaid", oaid)
          }
          if (!TextUtils.isEmpty("")) {
            val deviceInfo = SolarEngineCore.getInstance().getDeviceIdProvider()
            val imei = synchronized(deviceInfo) {
              if (deviceInfo.imei != null) {
                deviceInfo.imei
              } else {
                deviceInfo.imei = ""
                ""
              }
            }
            if (!TextUtils.isEmpty(imei)) {
              body.put("", imei)
            }
          }
          if (!TextUtils.isEmpty("")) {
            val deviceInfo = SolarEngineCore.getInstance().getDeviceIdProvider()
            val imei2 = synchronized(deviceInfo) {
              if (deviceInfo.imei2 != null) {
                deviceInfo.imei2
              } else {
                deviceInfo.imei2 = ""
                ""
              }
            }
            if (!TextUtils.isEmpty(imei2)) {
              body.put("imei2", imei2)
            }
          }
        }
      } catch (e: Exception) {
        Logger.error("Attribution", "composeBody Exception:", e)
      }
      return Pair(body, signature)
    }

    @JvmStatic
    fun <E> createListBuilder(): ListBuilder<E> {
      return ListBuilder()
    }

    @JvmStatic
    fun deleteFile(name: String?) {
      val dir = instrumentDir()
      if (dir != null && name != null) {
        File(dir, name).delete()
      }
    }

    @JvmStatic
    fun throwTypeMismatch(expected: String, element: JsonElement) {
      throw IllegalArgumentException("Element ${element::class} is not a $expected")
    }

    @JvmStatic
    @Synchronized
    fun postToTracker(runnable: Runnable) {
      if (trackerExecutor == null) {
        trackerExecutor = ThreadPoolExecutor(
          2,
          10,
          1000L,
          TimeUnit.MILLISECONDS,
          LinkedBlockingQueue(),
          app.threading.NamedThreadFactory(5),
          ThreadPoolExecutor.DiscardPolicy()
        )
      }

      trackerExecutor!!.execute(TaskRunnable(runnable, 18, "SolarEngineTracker", false))
    }

    @JvmStatic
    @Synchronized
    fun postToCommon(runnable: Runnable) {
      // With 0 core threads and a SynchronousQueue, each task is handed to an idle thread or
      // starts a new one, with no upper bound. Idle threads end after 60 seconds.
      if (commonExecutor == null) {
        commonExecutor = ThreadPoolExecutor(
          0,
          Int.MAX_VALUE,
          60L,
          TimeUnit.SECONDS,
          SynchronousQueue(),
          app.threading.NamedThreadFactory(4),
          ThreadPoolExecutor.DiscardPolicy()
        )
      }

      commonExecutor!!.execute(TaskRunnable(runnable, 18, "SolarEngineCommon", false))
    }

    @JvmStatic
    fun forEachLine(reader: BufferedReader, action: (String) -> Unit) {
      reader.use {
        it.lineSequence().forEach(action)
      }
    }

    @JvmStatic
    fun booleanOrNull(primitive: JsonPrimitive): Boolean? {
      val content = primitive.content
      if (content.equals("true", ignoreCase = true)) {
        return true
      }
      if (content.equals("false", ignoreCase = true)) {
        return false
      }
      return null
    }

    @JvmStatic
    fun getDrawable(context: Context, resId: Int): Drawable? {
      return n2_2.b().c(context, resId)
    }

    @JvmStatic
    fun instrumentDir(): File? {
      val cacheDir: File? = u_2.a().cacheDir
      val instrumentDir = File(cacheDir, "instrument")
      return if (!instrumentDir.exists() && !instrumentDir.mkdirs()) {
        null
      } else instrumentDir
    }

    @JvmStatic
    fun getRootView2(act: Activity?): View? {
      // While CrashShield flags this class, the lookup is skipped entirely.
      if (CrashShield.isCrashing(InstrumentUtils::class.java)) {
        return null
      }

      return try {
        val rootView = if (act != null) {
          act.window?.decorView?.rootView
        } else {
          null
        }

        rootView
      } catch (e: Exception) {
        null
      } catch (e: Throwable) {
        CrashShield.handleThrowable(InstrumentUtils::class.java, e)
        null
      }
    }

    @JvmStatic
    fun isEmulator(): Boolean {
      val fingerprint = Build.FINGERPRINT
      val model = Build.MODEL
      return fingerprint.startsWith("generic") ||
        fingerprint.startsWith("unknown") ||
        model.contains("google_sdk") ||
        model.contains("Emulator") ||
        model.contains("Android SDK built for x86") ||
        Build.MANUFACTURER.contains("Genymotion") ||
        (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) ||
        "google_sdk" == Build.PRODUCT
    }

    @JvmStatic
    fun hasFacebookCallerInStack(t: Thread): Boolean {
      val s: Array<StackTraceElement>? = t.stackTrace
      if (s != null) {
        for (e in s) {
          val className = e.className
          if (className.startsWith("com.facebook")) {
            if (!className.startsWith("com.facebook.appevents.codeless") &&
              !className.startsWith("com.facebook.appevents.suggestedevents")
            ) {
              return true
            }
            val methodName = e.methodName
            if (methodName.startsWith("onClick") ||
              methodName.startsWith("onItemClick") ||
              methodName.startsWith("onTouch")
            ) {
              continue
            }
            return true
          }
        }
      }

      return false
    }

    @JvmStatic
    fun queryRows(table: String, columns: Array<String>, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): LinkedList<Map<String, Any?>>? {
      val result = LinkedList<Map<String, Any?>>()

      val db = database ?: return null
      val cursor: Cursor = db.query(table, columns, selection, selectionArgs, null, null, sortOrder)

      // use closes the cursor even if reading a row throws.
      cursor.use {
        while (cursor.moveToNext()) {
          val row = mutableMapOf<String, Any?>()
          for (column in columns) {
            val value = getValue(cursor, column)
            row[column] = value
          }
          result.add(row)
        }
      }
      return result
    }

    /**
     * A column missing from the cursor gives null. One column name, matched case-insensitively, is
     * read as a long, and every other column as a string.
     */
    private fun getValue(cursor: Cursor, column: String): Any? {
      val index = cursor.getColumnIndex(column)
      if (index < 0) return null

      return if (StringFog.decrypt("", "").equals(column, true)) cursor.getLong(index) else cursor.getString(index)
    }

    @JvmStatic
    fun <T> singletonList2(element: T): List<T> {
      return Collections.singletonList(element)
    }

    @JvmStatic
    fun areStringsDifferent(): Boolean {
      return !StringFog.decrypt("", "")
        .equals(StringFog.decrypt("", ""), ignoreCase = true)
    }

    @JvmStatic
    fun putValue(contentVal: ContentValues, key: String, value: Any?) {
      when (value) {
        null -> {
          contentVal.putNull(key)
        }

        is String -> {
          contentVal.put(key, value)
        }

        is Byte -> {
          contentVal.put(key, value)
        }

        is Short -> {
          contentVal.put(key, value)
        }

        is Int -> {
          contentVal.put(key, value)
        }

        is Long -> {
          contentVal.put(key, value)
        }

        is Float -> {
          contentVal.put(key, value)
        }

        is Double -> {
          contentVal.put(key, value)
        }

        is Boolean -> {
          contentVal.put(key, value)
        }

        is ByteArray -> {
          contentVal.put(key, value)
        }

        else -> {
          throw IllegalArgumentException(StringFog.decrypt("", "") + value.javaClass.toString())
        }
      }
    }
  }
}
