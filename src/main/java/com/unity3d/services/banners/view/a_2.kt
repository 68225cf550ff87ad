/*
 * Dispatches one Runnable to one of eighteen small jobs chosen by the number in X, and each job
 * first casts the object in Y to the type it expects. Cases 0 to 4 and 7 pass the object to a
 * static method of its class, and cases 6, 16 and 17 call one of its methods. The other cases do
 * their work inline: running a wrapped Runnable, loading emoji font metadata, attaching click
 * listeners to views that carry text, deleting or replaying stored analytics events in SQLite,
 * building impression and log events, and recreating an Activity. Both values are fixed at
 * construction, so the job never changes, and a target of the wrong type fails at the cast; any
 * other number does nothing.
 */
package com.unity3d.services.banners.view

import app.ads.BaseRewardVideoAd
import app.ads.InterstitialAdBase
import app.analytics.AnalyticsEventAdapter
import android.app.Activity
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.os.Build
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import androidx.core.graphics.d
import cn.thinkingdata.analytics.data.f_2
import com.facebook.appevents.n_2
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.reyun.solar.engine.tracker.EventType
import com.unity3d.player.StringFog
import com.vungle.ads.internal.VungleInitializer
import com.vungle.ads.internal.load.BaseAdLoader
import com.vungle.ads.internal.omsdk.OMInjector
import com.vungle.ads.internal.session.UnclosedAdDetector
import common.LogTags
import emoji.FontMetadataLoader
import app.tracking2.EventDatabaseHelper
import app.file.FileHelper
import impression.AdImpressionInfo
import metadata.EmojiMetadata
import org.json.JSONObject
import pending.PendingTask
import privacy.ViewFilter
import reader.MetadataReader
import recreation.ActivityRecreator
import recreation.LifecycleCheckCallbacks
import settings.SettingManager
import app.crash.CrashShield
import app.dispatch.TaskRunnable
import tracing.TraceSection
import app.attribution.CommonUtils
import app.attribution.LogTracker
import app.attribution.TaggedHolder
import app.attribution.TypedTracker
import app.attribution.SolarEvent
import app.attribution.SolarEngineCore
import app.tracking3.AnalyticsUtils
import app.tracking3.Logger
import app.tracking3.PreferenceManager
import ui.ActivityViews
import app.view.ActivityLayoutListener
import app.view.ViewClickListener
import viewscan.ViewTree
import java.util.UUID

/**
 * Runs one of several small tasks, chosen by [X], on the object held in [Y].
 */
class a_2(target: Any?, taskType: Int) : Runnable {
    /**
     * Task selector read by run(); it is set once from the constructor's taskType.
     */
    @JvmField
    val X: Int = taskType

    /**
     * Target object, whose runtime type must match the type the chosen case casts it to; cases 0
     * to 4 and 7 cast to nullable types, so null passes the cast there.
     */
    @JvmField
    val Y: Any? = target

    /**
     * Loads emoji metadata for the FontMetadataLoader in Y and reports one outcome to its
     * callback: onLoaded with the built EmojiMetadata, or onFailed with any Throwable raised along
     * the way. cleanup() follows either outcome.
     */
    private fun b() {
        val loader = Y as FontMetadataLoader
        // Returns before any work if the callback is already cleared; the check holds the loader's
        // lock because the callback is also notified under that lock.
        synchronized(loader.lock) {
            if (loader.callback == null) {
                return
            }
        }
        try {
            val font = loader.fetchFont()
            val resultCode = font.resultCode
            if (resultCode == 2) {
                synchronized(loader.lock) {}
            }
            // Any non-zero result code becomes a failure that reaches onFailed through the catch
            // below; a code of 1, for example, gives the message "fetchFonts result is not OK.
            // (1)".
            if (resultCode != 0) {
                throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
            }
            // Each trace end sits in its own finally, so the nested begin/end pairs stay balanced
            // even when a step throws.
            val metadata = try {
                TraceSection.begin("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                val context = loader.context
                val typeface = d.a.h(context, arrayOf(font), 0)
                val buffer = FileHelper.mapFile(loader.context, font.uri)
                // The typeface and the mapped font file are both required; either one being null
                // is reported as a failure.
                if (buffer == null || typeface == null) {
                    throw RuntimeException("Unable to open file.")
                }
                try {
                    TraceSection.begin("EmojiCompat.MetadataRepo.create")
                    EmojiMetadata(typeface, MetadataReader.read(buffer))
                } finally {
                    TraceSection.end()
                }
            } finally {
                TraceSection.end()
            }
            // The callback is read again under the lock, so if it was cleared while the font
            // loaded, the result is dropped.
            synchronized(loader.lock) {
                loader.callback?.onLoaded(metadata)
            }
            loader.cleanup()
        } catch (e: Throwable) {
            synchronized(loader.lock) {
                loader.callback?.onFailed(e)
            }
            loader.cleanup()
        }
    }

    /**
     * Runs the job for X; every case casts Y first, so the X and Y pairing given at construction
     * decides whether that cast succeeds.
     */
    override fun run() {
        when (X) {
            0 -> ScarBannerContainer.a(Y as ScarBannerContainer?)
            1 -> VungleInitializer.b(Y as VungleInitializer?)
            2 -> BaseAdLoader.a(Y as BaseAdLoader?)
            3 -> OMInjector.a(Y as OMInjector?)
            4 -> UnclosedAdDetector.c(Y as UnclosedAdDetector?)
            // Wraps another Runnable so that an Exception it throws is logged and printed instead
            // of reaching the calling thread; Errors still propagate.
            5 -> {
                val runnable = Y as Runnable
                try {
                    runnable.run()
                } catch (e: Exception) {
                    CommonUtils.log(LogTags.TAG, StringFog.decrypt("", "") + e)
                    e.printStackTrace()
                }
            }
            6 -> (Y as PendingTask).process()
            7 -> LevelPlayNativeAd.c(Y as LevelPlayNativeAd?)
            8 -> {
                // Walks every view under the activity's root view. A click listener, tagged with
                // the activity's local class name, goes on each view that is not excluded and
                // whose text is 1 to 300 characters long.
                val scanner = Y as ActivityLayoutListener
                val reference = scanner.activityRef
                // The scan is skipped when CrashShield has disabled this class; any Throwable that
                // escapes the inner catch goes to CrashShield.handle.
                if (!CrashShield.isDisabled(ActivityLayoutListener::class.java)) {
                    try {
                        try {
                            val rootView = ActivityViews.getRootView(reference.get() as Activity?)
                            // The activity is held through a reference that may no longer resolve,
                            // so the scan runs only when both the activity and its root view are
                            // present.
                            val activity = reference.get() as Activity?
                            if (rootView != null && activity != null) {
                                val views = ViewTree.collectViews(rootView)
                                val size = views.size
                                for (index in 0 until size) {
                                    val child = views[index] as View
                                    if (ViewFilter.isExcluded(child)) {
                                        continue
                                    }
                                    val text = ViewTree.textOf(child)
                                    // Empty text and text over 300 characters are both skipped: a
                                    // 300-character label qualifies, and a 301-character one does
                                    // not.
                                    if (text.length > 0 && text.length <= 300) {
                                        ViewClickListener.attach(child, rootView, activity.localClassName)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // scanning failures are ignored
                        }
                    } catch (e: Throwable) {
                        CrashShield.handle(ActivityLayoutListener::class.java, e)
                    }
                }
            }
            9 -> {
                val store = Y as TaggedHolder
                // All database work below runs under the lock on the holder's third element.
                synchronized(store.third) {
                    val helper: SQLiteOpenHelper = store.first as EventDatabaseHelper
                    var database: SQLiteDatabase? = null
                    try {
                        // Opening the database can fail; the error is logged and database stays
                        // null, which the usability check below then rejects.
                        database = helper.writableDatabase
                    } catch (e: Exception) {
                        Logger.error("DatabaseManager", "deleteInvalidEvents", e)
                    }
                    if (CommonUtils.isDatabaseUnusable(database)) {
                        Logger.warn("DatabaseManager", "deleteInvalidEvents database is unavailable")
                    } else {
                        try {
                            SystemClock.elapsedRealtime()
                            CommonUtils.beginTransaction(database)
                            // Only rows with status 3 or -1 that belong to this process name and
                            // app key are deleted, so rows for other processes or keys in the same
                            // table remain.
                            val args = arrayOf(
                                3.toString(),
                                (-1).toString(),
                                SolarEngineCore.getInstance().processName,
                                SolarEngineCore.getInstance().appKey
                            )
                            database!!.delete(
                                "event_table",
                                "(status=? OR status=?) AND process_name=? AND app_key=?",
                                args
                            )
                            // The transaction is marked successful only after delete returns; if
                            // delete throws, this step is skipped and the error is logged and
                            // reported with code 20002.
                            CommonUtils.setTransactionSuccessful(database)
                        } catch (e: Exception) {
                            Logger.error("DatabaseManager", "deleteInvalidEvents", e)
                            (store.second as AnalyticsEventAdapter)
                                .logDatabaseError(20002, "deleteInvalidEvents", "deleteInvalidEvents error", e)
                        } finally {
                            // endTransaction runs on every path out of the try, so the transaction
                            // begun above is closed even on failure.
                            CommonUtils.endTransaction(database)
                        }
                    }
                }
            }
            10 -> {
                val context = (Y as cn.thinkingdata.analytics.autotrack.d).context
                // Replays events with state 0 or 3 from the se_track_event database, handing each
                // one to SolarEngineCore again; nothing happens if the database file does not
                // exist.
                val databasePath = context.getDatabasePath("se_track_event")
                if (databasePath != null && databasePath.exists()) {
                    var cursor: Cursor? = null
                    try {
                        val helper: SQLiteOpenHelper = f_2(context, "se_track_event", null, 4, 1)
                        // use closes the helper when the block ends; each return inside the lambda
                        // leaves run() entirely, after the helper is closed.
                        helper.use {
                            val writableDatabase = helper.writableDatabase
                            if (writableDatabase == null || !writableDatabase.isOpen || writableDatabase.isReadOnly) {
                                Logger.debug("DatabaseRestore", "Database is not writable or not open")
                                return
                            }
                            val rows = writableDatabase.rawQuery(
                                "SELECT * FROM se_track_event WHERE state in (?,?)",
                                arrayOf("0", "3")
                            )
                            cursor = rows
                            // An empty, closed or unpositionable cursor leaves nothing to replay;
                            // the cursor was stored first, so the outer finally still closes it.
                            if (rows == null || rows.count <= 0 || rows.isClosed || !rows.moveToFirst()) {
                                Logger.debug("DatabaseRestore", "No data to restore")
                                return
                            }
                            // re-queue every stored event that still has data
                            do {
                                val eventData = rows.getString(rows.getColumnIndexOrThrow("eventData"))
                                val eventId = rows.getString(rows.getColumnIndexOrThrow("eventId"))
                                rows.getInt(rows.getColumnIndexOrThrow("state"))
                                rows.getLong(rows.getColumnIndexOrThrow("tms"))
                                rows.getLong(rows.getColumnIndexOrThrow("ts"))
                                val trackEventName = rows.getString(rows.getColumnIndexOrThrow("trackEventName"))
                                rows.getInt(rows.getColumnIndexOrThrow("importanceLevel"))
                                // Rows with empty eventData are skipped, and a row whose JSON
                                // fails to parse or restore is logged while the loop moves on to
                                // the next row.
                                if (!TextUtils.isEmpty(eventData)) {
                                    try {
                                        val event = AnalyticsUtils.restoreEvent(trackEventName, eventId, JSONObject(eventData))
                                        SolarEngineCore.getInstance().seTrack(event)
                                    } catch (e: Exception) {
                                        Logger.error("DatabaseRestore", "Restore failed", e)
                                    }
                                }
                            } while (rows.moveToNext())
                        }
                    } catch (e: Exception) {
                        Logger.error("DatabaseRestore", "Restore failed", e)
                    } finally {
                        try {
                            // Close is wrapped separately so that a failing close is logged
                            // instead of thrown out of run().
                            cursor?.close()
                        } catch (e: Exception) {
                            Logger.error("DatabaseRestore", "Restore failed", e)
                        }
                    }
                }
            }
            11 -> b()
            12 -> {
                val info = Y as AdImpressionInfo
                SolarEngineCore.getInstance().getEventQueue()
                var event: SolarEvent? = null
                try {
                    // Builds an application impression event from the AdImpressionInfo; each
                    // missing platform, id or currency field becomes an empty string, and
                    // "_ad_appid" is always set empty.
                    val created = AnalyticsUtils.createEvent(
                        EventType.TRACK_EVENT_TYPE_APPLICATION_IMPRESSION, 3, TypedTracker(0), 1
                    )
                    created.propertiesData = null
                    created.putProperty(info.adPlatform ?: "", "_ad_platform")
                    created.putProperty(info.mediationPlatform ?: "", "_mediation_platform")
                    created.putProperty("", "_ad_appid")
                    created.putProperty(info.adId ?: "", "_ad_id")
                    created.putProperty(info.adType, "_ad_type")
                    created.putProperty(info.ecpm, "_ad_ecpm")
                    created.putProperty(info.currencyType ?: "", "_currency_type")
                    created.putProperty(info.isRendered, "_is_rendered")
                    Logger.debug("EventFactory", "createSolarEngineEventAdImpression: $created")
                    event = created
                } catch (e: Exception) {
                    Logger.error("EventFactory", "createSolarEngineEventAdImpression error", e)
                }
                // If building the event throws, event stays null, and null is still passed to
                // trackEvent.
                AnalyticsEventAdapter.trackEvent(event)
            }
            13 -> {
                val activity = Y as Activity
                // Recreates the activity unless it is finishing; from API 28 the platform
                // recreate() is used directly.
                if (!activity.isFinishing) {
                    val handler = ActivityRecreator.mainHandler
                    val relaunchMethod = ActivityRecreator.relaunchMethod
                    val sdk = Build.VERSION.SDK_INT
                    if (sdk >= 28) {
                        activity.recreate()
                    } else {
                        // Reflection is tried only when a stop-activity method was found, and on
                        // API 26 and 27 only if the relaunch method was also found. Otherwise, or
                        // when anything below throws, control falls through to a plain recreate().
                        if ((sdk != 26 && sdk != 27 || relaunchMethod != null) &&
                            (ActivityRecreator.performStopActivity3Params != null || ActivityRecreator.performStopActivity2Params != null)
                        ) {
                            try {
                                val token = ActivityRecreator.tokenField.get(activity)
                                val activityThread = if (token != null) ActivityRecreator.activityThreadField.get(activity) else null
                                // Both the activity's token and its activity thread must be
                                // readable; if either is null, the plain recreate() below runs.
                                if (token != null && activityThread != null) {
                                    val application = activity.application
                                    val watcher = LifecycleCheckCallbacks(activity)
                                    // The lifecycle watcher is registered before recreation and
                                    // posted with the token to the main handler. A second task,
                                    // taking the application and the watcher, is posted in the
                                    // finally so that it is queued even if the relaunch throws.
                                    application.registerActivityLifecycleCallbacks(watcher)
                                    handler.post(TaskRunnable(23, watcher, token))
                                    try {
                                        if (sdk == 26 || sdk == 27) {
                                            // On API 26 and 27, the activity thread's relaunch
                                            // method is invoked reflectively with the token and
                                            // fixed arguments instead of recreate().
                                            relaunchMethod.invoke(
                                                activityThread, token, null, null, 0, false, null, null, false, false
                                            )
                                        } else {
                                            activity.recreate()
                                        }
                                    } finally {
                                        handler.post(TaskRunnable(24, application, watcher))
                                    }
                                    // Returning here skips the fallback recreate(), so the
                                    // activity is recreated only once.
                                    return
                                }
                            } catch (e: Throwable) {
                                // fall back to a plain recreate below
                            }
                        }
                        activity.recreate()
                    }
                }
            }
            14 -> {
                val record = Y as n_2
                // Builds an SDK log event with a fresh random id and the current time; it is
                // marked for storage only when the allowLogEventStorage setting equals 1.
                val storeAllowed = SettingManager.getInstance().getInt("allowLogEventStorage", 0) == 1
                val event = SolarEvent(EventType.TRACK_EVENT_TYPE_SDK_RECORD, LogTracker())
                event.eventId = UUID.randomUUID().toString()
                event.priority = -1
                event.timestamp = System.currentTimeMillis()
                event.sessionId = SolarEngineCore.getInstance().getSessionId()
                event.reportType = 1
                event.isReady = true
                event.isStorage = storeAllowed
                Logger.debug("EventFactory", "createSolarEngineLogEvent: $event")
                // Adds the record type, app key, event id, time and install flags to the record's
                // JSON. A failing put skips the remaining puts, but the event is still submitted
                // with what was added.
                try {
                    (record.c as JSONObject).put("record_type", record.b)
                    (record.c as JSONObject).put("user_appkey", SolarEngineCore.getInstance().appKey)
                    (record.c as JSONObject).put("event_id", event.eventId)
                    (record.c as JSONObject).put("event_time", event.timestamp)
                    (record.c as JSONObject).put("install_insert", PreferenceManager.getInstance().getBoolean("install_track", false))
                    (record.c as JSONObject).put("install_send", PreferenceManager.getInstance().getBoolean("install_send", false))
                    (record.c as JSONObject).put("install_state", PreferenceManager.getInstance().getInt("install_state", 0))
                } catch (e: Exception) {
                    Logger.error("LogReporter", "Error adding app key", e)
                }
                event.propertiesData = record.c as JSONObject
                // The event's own tracker prepares the event, and the prepared result is then
                // submitted.
                event.tracker.submit(event.tracker.prepare(event))
            }
            15 -> {
                val event = Y as SolarEvent
                // Sends an already built event through the same prepare-then-submit path as case
                // 14.
                event.tracker.submit(event.tracker.prepare(event))
            }
            16 -> (Y as InterstitialAdBase).doLoad()
            17 -> (Y as BaseRewardVideoAd).loadAd()
            else -> {
            }
        }
    }
}
