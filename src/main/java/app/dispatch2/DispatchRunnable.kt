/*
 * Packs a task number and four untyped argument slots into one Runnable, so that many unrelated
 * jobs can be posted to handlers or executors through a single class. run() switches on taskId,
 * casts target, value, extra and extraSecond to the types that branch expects, and then either
 * forwards them to one static method or does the work itself: reading pending ANR timestamps,
 * querying stored analytics events, predicting an event for a clicked view, appending to a log
 * file, or running SDK initialization. The secondary constructors only reorder their arguments
 * into the primary one, so the slot a caller fills must match the casts in the branch it selects.
 * Any taskId without its own branch falls through to initialization.
 */
package app.dispatch2

import android.app.Activity
import android.app.Application
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewDisplayErrorCode
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.adview.AppLovinFullscreenAdViewObserver
import com.applovin.impl.f2_2
import com.applovin.impl.g1_2
import com.applovin.impl.g2_2
import com.applovin.impl.m0
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.p2
import com.applovin.impl.s1_2
import com.applovin.impl.sdk.EventServiceImpl
import com.applovin.impl.sdk.l_2
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.impl.v2_2
import com.applovin.sdk.AppLovinAd
import com.facebook.appevents.ml.ModelManager
import com.facebook.u_2
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.ump.FormError
import com.ironsource.Ha
import com.ironsource.L2
import com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter
import com.ironsource.i3_2
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.re
import com.ironsource.te
import com.ironsource.ze
import com.vungle.ads.internal.VungleInitializer
import com.vungle.ads.internal.downloader.AssetDownloadListener
import com.vungle.ads.internal.downloader.DownloadRequest
import com.vungle.ads.internal.load.BaseAdLoader
import com.vungle.ads.internal.load.`BaseAdLoader$assetDownloadListener$1`
import app.engine.util.EngineUtils
import app.delegate.DispatchAdapter
import app.lifecycle2.ApplicationLifecycleManager
import app.functional.InitCallback
import app.tracking2.EventDatabaseHelper
import app.tracking2.EventListCallback
import app.tracking2.TrackerInstance
import app.tracking3.FileLogger
import app.tracking3.Logger
import app.tracking3.PreferenceManager
import app.view.PredictionHistory
import app.view.ViewClickListener
import app.view.ViewFeatures
import ml.ModelConstants
import app.crash.CrashShield
import app.analytics.AnalyticsEventAdapter
import app.referrer.InstallReferrer
import app.crash.CrashHandler
import config.SdkConfig
import options.SdkOptions
import com.smartdigimkt.ui.WebContainer
import com.smartdigimkt.web.WebViewController
import instrument.InstrumentUtils
import app.attribution.AutoTrackManager
import app.attribution.CommonUtils
import app.attribution.DomainNameManager
import app.attribution.InstallManager
import app.attribution.SolarEngineCore
import app.attribution.TaggedHolder
import java.io.File
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import org.json.JSONObject
import com.vungle.ads.fpd.StringSteps

/**
 * Only run() reads these fields, and what each one means depends entirely on taskId. A value of
 * the wrong type fails at the cast with ClassCastException, and a null slot throws wherever the
 * branch uses a non-null cast or !!.
 */
class DispatchRunnable(
    @JvmField val taskId: Int,
    @JvmField val target: Any?,
    @JvmField val value: Any?,
    @JvmField val extra: Any?,
    @JvmField val extraSecond: Any?,
) : Runnable {

    /**
     * Takes value fourth and the task number last. A log line for task 24 could be built as
     * (logger, tag, message, level, 24), which stores the level in value.
     */
    constructor(target: Any?, extra: Any?, extraSecond: Any?, value: String?, taskId: Int) :
        this(taskId, target, value, extra, extraSecond)

    /**
     * Same as the constructor above, except that value comes third and extraSecond fourth. Because
     * the third and fourth parameters swap between String? and Any?, the two overloads have
     * different signatures.
     */
    constructor(target: Any?, extra: Any?, value: String?, extraSecond: Any?, taskId: Int) :
        this(taskId, target, value, extra, extraSecond)

    /**
     * Fixes taskId to 12, so run() passes value, target, extra and extraSecond to ImageViewUtils.b
     * in that order.
     */
    constructor(value: String?, target: l_2?, extra: ImageView?, extraSecond: Uri?) :
        this(12, target, value, extra, extraSecond)

    // Appends one "[date] [level] [tag] message" line to the log file, rotating it at 1 MiB
    private fun writeLogLine() {
        // For task 24, target is the FileLogger, value the level, extra the tag and extraSecond
        // the message. A null logger throws at the !! and lands in the catch, which only logs.
        val fileLogger = target as FileLogger?
        val level = value as String?
        val tag = extra as String?
        val message = extraSecond as String?
        try {
            val logFile = fileLogger!!.logFile
            val warning: String
            // A line is written only when the file is set, exists and is writable. Otherwise the
            // else branch picks the warning text.
            if (logFile != null && logFile.exists() && fileLogger.logFile.canWrite()) {
                // A file under 1048576 bytes gets the line appended directly. At that size or
                // above, rotateLogFile() is tried and the write happens only if it returns true. A
                // 2,000,000-byte file whose rotation fails therefore gets no new line.
                if (fileLogger.logFile.length() < 1048576L || fileLogger.rotateLogFile()) {
                    // With level "W", tag "Net" and message "down", the appended text is "[time]
                    // [W] [Net] down" followed by a newline.
                    fileLogger.appendToFile(
                        StringSteps.appendAndBuild(
                            tag, "] ",
                            StringSteps.newBuilder("[", FileLogger.timestampFormat.format(Date()), "] [", level, "] ["),
                            message, "\n"
                        )
                    )
                    // Returning here skips the shared warning below, which runs only when nothing
                    // was written.
                    return
                }
                warning = "Failed to rotate log file, skipping log write"
            } else {
                warning = "Log file is not writable, skipping log write"
            }
            // Both no-write paths end in this one warning under the SESDK.FLogger tag.
            Log.w("SESDK.FLogger", warning)
        } catch (e: Exception) {
            Log.e("SESDK.FLogger", "Failed to write log to file", e)
        }
    }

    // Dispatches to the task selected by taskId
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Each branch casts only the slots it uses. Nullable casts pass null through to the
        // callee, while non-null casts such as "as AnrDbHelper" throw when the slot is null.
        when (taskId) {
            0 -> {
                // AnrTimestampDbHelper.getTimestampsPendingFor lambda
                val target = target as AnrDbHelper
                // value is the SDK name to match and extra is the set that collects matching
                // timestamps. extraSecond is a latch that is counted down once, whatever happens.
                val sdkName = value as String?
                val result = extra as HashSet<Long>?
                val latch = extraSecond as CountDownLatch

                try {
                    val db = target.readableDatabase
                    // Reads every row of the table; the matching is done in Kotlin, not in SQL.
                    val cursor = db.rawQuery(
                        "SELECT timestamp,pending_sdks FROM anr_timestamps",
                        null
                    )

                    if (EngineUtils.enabled) {
                        Log.d(
                            "AnrTimestampDbHelper",
                            "getTimestampsPendingFor: sdkName=$sdkName"
                        )
                    }

                    while (cursor.moveToNext()) {
                        val ts = cursor.getLong(0)
                        val pending = cursor.getString(1)

                        if (EngineUtils.enabled) {
                            Log.d(
                                "AnrTimestampDbHelper",
                                "getTimestampsPendingFor: ts=$ts pending=$pending"
                            )
                        }

                        if (!pending.isNullOrEmpty()) {
                            // pending_sdks holds comma-separated names. For example, "adA, adB,"
                            // splits to "adA" and " adB" once trailing empty pieces are dropped,
                            // and trimming lets sdkName "adB" match the second piece.
                            val sdks = pending.split(",").dropLastWhile { it.isEmpty() }
                            for (sdk in sdks) {
                                if (sdk.trim() == sdkName) {
                                    // Because the results go into a HashSet, equal timestamps from
                                    // different rows collapse into one entry. extra must be
                                    // non-null once any row matches.
                                    result!!.add(ts)

                                    if (EngineUtils.enabled) {
                                        Log.d(
                                            "AnrTimestampDbHelper",
                                            "getTimestampsPendingFor: matched ts=$ts"
                                        )
                                    }
                                    // One match is enough for a row, so the rest of that row's
                                    // list is skipped.
                                    break
                                }
                            }
                        }
                    }

                    cursor.close()

                } finally {
                    // Counting down in finally releases any thread waiting on the latch, both on
                    // success and when the query throws.
                    latch.countDown()
                }
            }

            // Branches 1 to 21 do no work of their own. Each casts the four slots and hands them
            // to one static method, so any behaviour, threading or null handling belongs to that
            // callee.
            1 -> {
                val target = target as g1_2?
                val value = value as AppLovinNativeAdImpl?
                val ext = extra as Activity?
                val obj = extraSecond as Uri?
                g1_2.c(target, value, ext, obj)
            }
            // Same slot layout as task 1, except that value is cast to the adview package's a_2
            // type and the call goes to d.
            2 -> {
                val target = target as g1_2?
                val value = value as com.applovin.impl.adview.a_2?
                val ext = extra as Activity?
                val obj = extraSecond as Uri?
                g1_2.d(target, value, ext, obj)
            }
            // extra and extraSecond carry the f2_2 argument and a JSONObject, passed after the
            // string from value.
            3 -> {
                val target = target as g2_2?
                val str = value as String?
                val f2Var = extra as f2_2?
                val jsonObject = extraSecond as JSONObject?
                g2_2.a(target, str, f2Var, jsonObject)
            }
            // The callee takes extra, the nested b_2, before value, so the two strings from value
            // and extraSecond become the third and fourth arguments.
            4 -> {
                val target = target as com.applovin.impl.j_2?
                val bVar = extra as com.applovin.impl.j_2.b_2?
                val x = value as String?
                val y = extraSecond as String?
                com.applovin.impl.j_2.a(target, bVar, x, y)
            }
            // The Activity comes from value, the Context from extra and the callback from
            // extraSecond, and they are passed in that order.
            5 -> {
                val target = target as MaxFullscreenAdImpl?
                val activity = value as Activity?
                val context = extra as Context?
                val notificationCallbackDefaultInterface = extraSecond as com.applovin.impl.i_2?
                MaxFullscreenAdImpl.r(
                    target,
                    activity,
                    context,
                    notificationCallbackDefaultInterface
                )
            }
            // Here the Activity sits in extraSecond and the two strings in value and extra.
            6 -> {
                val target = target as MaxFullscreenAdImpl?
                val x = value as String?
                val y = extra as String?
                val activity = extraSecond as Activity?
                MaxFullscreenAdImpl.m(target, x, y, activity)
            }
            // The call reorders the slots as extra, extraSecond, value, so the view group taken
            // from value is the last argument.
            7 -> {
                val target = target as p2?
                val viewGroup = value as ViewGroup?
                val ext = extra as Activity?
                val adViewObs = extraSecond as AppLovinFullscreenAdViewObserver?
                p2.d(target, ext, adViewObs, viewGroup)
            }
            // The callee receives extra and extraSecond first and then target and the FormError,
            // so target is not the leading argument.
            8 -> {
                val target = target as com.applovin.impl.privacy.cmp.a_2?
                val error = value as FormError?
                val f = extra as m0?
                val sdkErrCallback = extraSecond as com.applovin.impl.privacy.cmp.a_2.a_3?
                com.applovin.impl.privacy.cmp.a_2.f(f, sdkErrCallback, target, error)
            }
            // Two strings and a Throwable are passed through; a null Throwable is not filtered out
            // here.
            9 -> {
                val target = target as s1_2?
                val a = value as String?
                val b = extra as String?
                val th = extraSecond as Throwable?
                s1_2.e(target, a, b, th)
            }
            // Both maps are cast to star-projected MutableMap, so their key and value types are
            // not checked by the cast.
            10 -> {
                val target = target as EventServiceImpl?
                val name = value as String?
                val a = extra as MutableMap<*, *>?
                val b = extraSecond as MutableMap<*, *>?
                EventServiceImpl.b(target, name, a, b)
            }
            // value must hold a File or null, while extra and extraSecond hold types nested in
            // com.applovin.impl.sdk.d.
            11 -> {
                val target = target as com.applovin.impl.sdk.d?
                val file = value as File?
                val cachedFileName = extra as com.applovin.impl.sdk.d.c_2?
                val callback = extraSecond as com.applovin.impl.sdk.d.a_2?
                com.applovin.impl.sdk.d.b(target, file, cachedFileName, callback)
            }
            // This is the branch chosen by the String/l_2/ImageView/Uri constructor; value goes
            // first to ImageViewUtils.b.
            12 -> {
                val x = value as String?
                val target = target as l_2?
                val imageView = extra as ImageView?
                val imageUri = extraSecond as Uri?
                ImageViewUtils.b(x, target, imageView, imageUri)
            }
            // The listener, ad, view and display error code are passed in slot order.
            13 -> {
                val target = target as AppLovinAdViewEventListener?
                val ad = value as AppLovinAd?
                val adView = extra as AppLovinAdView?
                val errorCode = extraSecond as AppLovinAdViewDisplayErrorCode?
                v2_2.y(target, ad, adView, errorCode)
            }
            // extraSecond is a boxed Long?, so a null start time reaches the callee unchanged.
            14 -> {
                val target = target as Ha?
                val listener = value as L2?
                val threadInfo = extra as i3_2?
                val startTime = extraSecond as Long?
                Ha.b(target, listener, threadInfo, startTime)
            }
            // target is cast to re, but the static method called is on ze. value and extraSecond
            // both hold Context objects and become the second and fourth arguments.
            15 -> {
                val target = target as re?
                val context = value as Context?
                val nextAdParams = extra as te?
                val appContext = extraSecond as Context?
                ze.b(target, context, nextAdParams, appContext)
            }
            // The app id is read from value and the Context from extra, then passed with the
            // context first.
            16 -> {
                val target = target as VungleInitializer?
                val context = extra as Context?
                val appId = value as String?
                val onInitCompleteListener = extraSecond as InitCallback?
                VungleInitializer.a(target, context, appId, onInitCompleteListener)
            }
            // target holds a File here, not the owning object. The listener and the loader are
            // passed after the request.
            17 -> {
                val target = target as File?
                val listener = value as `BaseAdLoader$assetDownloadListener$1`?
                val request = extra as DownloadRequest?
                val loader = extraSecond as BaseAdLoader?
                `BaseAdLoader$assetDownloadListener$1`.a(target, listener, request, loader)
            }
            // The DownloadRequest sits in target, and a DownloadError in extraSecond is passed
            // last.
            18 -> {
                val target = target as DownloadRequest?
                val loader = value as BaseAdLoader?
                val listener = extra as `BaseAdLoader$assetDownloadListener$1`?
                val downloadError = extraSecond as AssetDownloadListener.DownloadError?
                `BaseAdLoader$assetDownloadListener$1`.c(target, loader, listener, downloadError)
            }
            // The callback comes from extra and the EventInternal from extraSecond.
            19 -> {
                val target = target as DefaultScheduler?
                val context = value as TransportContext?
                val callback = extra as TransportScheduleCallback?
                val event = extraSecond as EventInternal?
                DefaultScheduler.b(target, context, callback, event)
            }
            // instanceId is read from value but passed last, after the JSON response and the
            // listener.
            20 -> {
                val target = target as IronSourceNativeAdAdapter?
                val response = extra as JSONObject?
                val callback = extraSecond as NativeAdSmashListener?
                val instanceId = value as String?
                IronSourceNativeAdAdapter.a(target, response, callback, instanceId)
            }
            // The ad data, view binder and AdInfo follow target in slot order.
            21 -> {
                val target = target as LevelPlayNativeAd?
                val adData = value as AdapterNativeAdData?
                val viewBinder = extra as AdapterNativeAdViewBinder?
                val adInfo = extraSecond as AdInfo?
                LevelPlayNativeAd.b(target, adData, viewBinder, adInfo)
            }
            // target must be the view's JSONObject, value the button text, extra the listener and
            // extraSecond an id. All four casts are non-null, so a null slot throws before the
            // CrashShield check.
            22 -> {
                val viewData = target as JSONObject
                val buttonText = value as String
                val sendScreenName = extra as ViewClickListener
                val id = extraSecond as String
                // When CrashShield reports ViewClickListener as crashing, the whole prediction is
                // skipped.
                if (CrashShield.isObjectCrashing(ViewClickListener::class.java)) return

                try {
                    // The application name is lowercased with the device's default locale before
                    // it is used in both feature builders.
                    var appName = com.facebook.internal.g1_2.m(u_2.a()) as String
                    appName = appName.lowercase(Locale.getDefault())

                    // Dense features come from the view JSON. The text feature combines the button
                    // text, the listener's screen name and the app name.
                    val denseFeatures: FloatArray? = ViewFeatures.denseFeatures(appName, viewData)
                    val textFeature = ViewFeatures.textFeature(buttonText, sendScreenName.screenName, appName)

                    // Without dense features, no prediction is attempted.
                    if (denseFeatures == null) return

                    // Each input array holds one element, so the model gets a batch of one and
                    // res[0] is the label for that single input.
                    val res = ModelConstants.predict(
                        ModelManager.Task.MTML_APP_EVENT_PREDICTION,
                        arrayOf(denseFeatures),
                        arrayOf(textFeature)
                    )

                    if (res != null) {
                        val event = res[0]

                        // Every predicted label, including "other", is recorded against id.
                        PredictionHistory.addPrediction(id, event)

                        // Only labels other than "other" are stored together with the button text
                        // and the dense feature vector.
                        if (event != "other") {
                            ViewFeatures.storePrediction(event, buttonText, denseFeatures)
                        }

                    }
                } catch (e: Exception) {

                } catch (t: Throwable) {
                    // Throwables that are not Exceptions are reported to CrashShield under the
                    // listener class.
                    CrashShield.handleThrowable(ViewClickListener::class.java, t)
                }
            }
            23 -> {
                // DatabaseManager.getEventByEventName lambda
                val eventName = value as String?
                val status = extra as Array<String>?
                val obj = extraSecond as EventListCallback
                // target must be the TrackerInstance and extraSecond the callback. value is the
                // event name and extra the status values, which must be non-null once the database
                // is usable.
                val trackerInstance = target as TrackerInstance

                // The storage is a TaggedHolder: first is cast to the database helper, second to
                // the error adapter, and third is used as the lock.
                val taggedHolder = trackerInstance.core.getStorage() as TaggedHolder
                // events stays null when the database cannot be used, so in that case the callback
                // receives null rather than a list.
                var events: ArrayList<*>? = null
                var cursor: Cursor? = null
                val lock = taggedHolder.third

                // Opening the database, running the query and ending the transaction all happen
                // while holding the holder's lock.
                synchronized(lock) {
                    val databaseHelper = taggedHolder.first as EventDatabaseHelper?
                    val database: SQLiteDatabase? = try {
                        // If opening the database throws, the error is logged and database becomes
                        // null, which is then handed to the usability check.
                        databaseHelper!!.writableDatabase
                    } catch (e: Exception) {
                        Logger.errorWithThrowable("DatabaseManager", "getEventByEventName", e)
                        null
                    }

                    if (CommonUtils.isDatabaseUnusable(database)) {
                        Logger.error(
                            "DatabaseManager",
                            "database is unavailable, cannot get event by event name"
                        )
                    } else {
                        // Starts as an empty list, so a failure before parsing hands the callback
                        // an empty list instead of null.
                        events = arrayListOf<Any?>()
                        try {
                            val startTime = SystemClock.elapsedRealtime()
                            CommonUtils.beginTransactionSafely(database)
                            // The status values are joined directly into the IN clause, while
                            // name, process name and app key are bound parameters. For example,
                            // status ["0","1"] yields IN (0,1).
                            val sql = "SELECT * FROM event_table WHERE name=? AND status IN (" +
                                    TextUtils.join(",", status!!) +
                                    ") AND process_name=? AND app_key =?"

                            cursor = database!!.rawQuery(
                                sql, arrayOf<String?>(
                                    eventName,
                                    SolarEngineCore.getInstance().processName,
                                    SolarEngineCore.getInstance().appKey
                                )
                            )

                            // The empty list is replaced by the events parsed from the cursor.
                            events = EngineUtils.parseEngineEvents(cursor)

                            CommonUtils.markTransactionSuccessful(database)
                            Logger.debug(
                                "DatabaseManager",
                                "getEventByEventName eventName = " + eventName + " status = " + TextUtils.join(
                                    ",",
                                    status
                                ) + " size = " + events!!.size + " duration = " + (SystemClock.elapsedRealtime() - startTime) + "ms"
                            )
                        } catch (e: Exception) {
                            // A query failure is both logged and reported through the adapter with
                            // code 20002, and the callback still runs afterwards.
                            Logger.errorWithThrowable(
                                "DatabaseManager",
                                "getEventByEventName",
                                e
                            )
                            (taggedHolder.second as AnalyticsEventAdapter).logDatabaseError(
                                20002,
                                "getEventByEventName",
                                "getEventByEventName error",
                                e
                            )
                        } finally {
                            // Ending the transaction and closing the cursor run on every path.
                            // cursor is still null if rawQuery was never reached.
                            CommonUtils.endTransactionSafely(database)
                            CommonUtils.closeCursorSafely(cursor)
                        }
                    }
                }
                // The callback runs on this same thread after the lock has been released.
                obj.onResult(events)
            }
            // See writeLogLine for which slot holds the level, the tag and the message.
            24 -> {
                writeLogLine()
            }
            // target is the controller. The WebView comes from extra, the script from value, and a
            // further string from extraSecond.
            25 -> {
                val webView = extra as WebView?
                val js = value as String?
                WebViewController.runWithWebView(target as WebViewController?, webView, js, extraSecond as String?)
            }
            // The WebContainer comes from extra, a string from value and the script from
            // extraSecond.
            26 -> {
                val container = extra as WebContainer?
                val view = value as String?
                val js = extraSecond as String?
                WebViewController.runWithContainer(target as WebViewController?, container, view, js)
            }
            else -> { // SolarEngine initialization on a worker thread
                // Any taskId not matched above reaches this branch. target must be the
                // SolarEngineCore, extra the options, extraSecond the Context and value the API
                // key.
                val engine = target as SolarEngineCore
                val initConfiguration = extra as SdkOptions?
                val context = extraSecond as Context?
                val apiKey = value as String?
                try {
                    Logger.debug("SolarEngine", "initByThread called .")
                    engine.getDistinctIdHolder().start()

                    // The returned instance is not used; only the call itself matters at this
                    // step.
                    DomainNameManager.getInstance()
                    val timerTable = engine.getTimerTable()
                    // If the timer table's flag is already set, an error is logged and no thread
                    // is started. Otherwise the flag is set and a Handler on a new HandlerThread's
                    // looper is stored on the table, so repeated inits start at most one such
                    // thread.
                    if (timerTable.X) {
                        Logger.error("SolarEngineTimer", "repeat call init")
                    } else {
                        timerTable.X = true
                        val handlerThread = HandlerThread("SolarEngineTimer")
                        handlerThread.start()
                        timerTable.Y = Handler(handlerThread.looper)
                    }
                    val logger = engine.getSeEventLogger()
                    // A null event logger leaves its report queue unstarted. A failure to start is
                    // logged and initialization continues.
                    if (logger != null) {
                        val core = logger.core
                        try {
                            core.getReportQueue().start()
                        } catch (e: Exception) {
                            Logger.errorWithThrowable("TrackManager", "start error", e)
                        }
                    }
                    // begin() runs before stages is read. The sdk_init entry, which may be null,
                    // is passed to the dependency object stored on the engine.
                    engine.getDependencyTable().begin()
                    val stages = engine.getDependencyTable().stages as ConcurrentHashMap<String, *>
                    val pEventValue = stages["sdk_init"] as ConcurrentHashMap<String, String>?
                    val initDependency = cn.thinkingdata.analytics.utils.q_2(pEventValue)
                    engine.initDependency = initDependency

                    // isTrackingStarted lets f run only once per engine, with the API key and a
                    // DispatchAdapter bound to the engine.
                    if (!engine.isTrackingStarted) {
                        engine.isTrackingStarted = true
                        initDependency.f(apiKey, DispatchAdapter(engine, 21))
                    }

                    val installReferrer = InstallReferrer.getInstance()
                    installReferrer.init(context)
                    // The four device-id lookups share one try, so an exception in an earlier
                    // lookup skips the later ones; the failure is logged and init continues.
                    try {
                        engine.getGaidManager().fetchGaid(context)
                        app.oaid.OaidManager.getInstance().fetchOaid(context)
                        app.tracking3.AdTrackingHelper.getInstance()?.fetchAmazonId(context)
                        app.engine.util.AppSetIdManager.getInstance().initAppSetId(context)
                    } catch (ex: Exception) {
                        Logger.errorWithThrowable(
                            "Init",
                            "DeviceIDManager init failed, continue without OAID/GAID", ex
                        )
                    }

                    // Double-checked creation: the outer check avoids locking once the instance
                    // exists, and the inner check stops two threads from both creating one.
                    if (InstallManager.instance == null) {
                        synchronized(InstallManager::class.java) {
                            if (InstallManager.instance == null) {
                                val manager = InstallManager()
                                manager.initialized = false
                                InstallManager.instance = manager
                            }
                        }
                    }

                    InstallManager.instance.init()

                    val infoManager = engine.getDeviceIdProvider()
                    Logger.debug("DeviceInfoManager", "requestAndroidID invoked")
                    // Each request starts with its attempt counter reset to zero, for the Android
                    // ID here and the user agent below.
                    infoManager.androidIdAttempts = 0
                    infoManager.getAndroidId(context)
                    val manager2 = engine.getDeviceIdProvider()
                    Logger.debug("DeviceInfoManager", "requestUserAgent invoked")
                    manager2.userAgentAttempts = 0
                    manager2.getUserAgent()

                    // Lifecycle setup runs only in the main process and only once per core. The
                    // cast requires context to be the Application; any other Context throws,
                    // skipping the rest of init into the catch, which reports failure.
                    if (SolarEngineCore.getInstance().isMainProcess && !SolarEngineCore.getInstance().isInitialized) {
                        SolarEngineCore.getInstance().isInitialized = true

                        (context as Application).registerActivityLifecycleCallbacks(
                            AutoTrackManager()
                        )
                        // The manager is built with the session-expired result, and the new
                        // instance is not kept here.
                        ApplicationLifecycleManager(
                            SolarEngineCore.isSessionExpired()
                        )
                    }

                    // A failure in the remote-config step is logged and does not stop
                    // initialization.
                    try {
                        engine.sdkOptions.isRemoteConfigEnabled()
                        engine.getDependencyTable().markStage("remote_config_init")
                    } catch (ex: Exception) {
                        Logger.errorWithThrowable(
                            "SolarEngine",
                            "handlerRemoteConfig exception : ",
                            ex
                        )
                    }

                    val cHandler = CrashHandler()
                    try {
                        val handler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()
                        // The crash handler is installed only when some other default handler
                        // already exists, and it keeps that handler as previousHandler. An
                        // existing CrashHandler is not wrapped again, and with no default handler
                        // nothing is installed.
                        if (handler != null && handler !is CrashHandler) {
                            cHandler.previousHandler = handler
                            Thread.setDefaultUncaughtExceptionHandler(cHandler)
                        }
                    } catch (e: Exception) {
                        Logger.errorWithThrowable("CrashHandler", "Error in init", e)
                    }

                    try {
                        // The restore runs at most once. It needs a non-null context, a false
                        // isRestoredDatabase preference and a false done flag, and both markers
                        // are set before the work is posted through postToCommon.
                        val dbRestore = cn.thinkingdata.analytics.autotrack.d(context, 1)
                        if (context != null &&
                            !PreferenceManager.getInstance().getBoolean("isRestoredDatabase", false) &&
                            !dbRestore.done
                        ) {
                            dbRestore.done = true
                            PreferenceManager.getInstance().putBoolean("isRestoredDatabase", true)
                            Logger.debug("DatabaseRestore", "Restoring database")
                            InstrumentUtils.postToCommon(com.unity3d.services.banners.view.a_2(dbRestore, 10))
                        }
                    } catch (e: Exception) {
                        Logger.errorWithThrowable("Init", "DatabaseRestore failed, continue", e)
                    }

                    val logManager = engine.getSeLogLogger()
                    // The log logger's report queue is started the same way as the event logger's
                    // queue above.
                    if (logManager != null) {
                        val core = logManager.core
                        try {
                            core.getReportQueue().start()
                        } catch (e2: Exception) {
                            Logger.errorWithThrowable("TrackManager", "start error", e2)
                        }
                    }

                    engine.handleAttribution()

                    // A default SdkConfig is created only when none is set yet, before the init
                    // details are logged.
                    if (engine.sdkSetting == null) {
                        engine.sdkSetting = SdkConfig()
                    }
                    engine.logInitInfo(initConfiguration, apiKey)
                } catch (e: Exception) {
                    // Any Exception from the steps above skips the remaining steps and reports
                    // failure code 105 through onInitFailed.
                    Logger.errorWithThrowable("Init", "init exception", e)
                    engine.onInitFailed(105)
                }
            }
        }
    }
}
