/*
 * Runs one deferred action per instance. run() switches on taskId and casts target and argument to
 * the types that branch expects, so whoever builds the task must pair the id with matching objects
 * or run throws ClassCastException. Many branches only forward the pair to a static helper. Others
 * do their work inline: a retried OAID lookup through reflection, building and queuing an event
 * report request, loading a native ad, resolving the user agent, cancelling or deleting a cached
 * file, and chaining a serial task queue. Ids above 28 fall through to Store.a, which expects an
 * Int target and a String argument.
 */
package com.brilano.sdk.debug.contract.debuggerinfo

import android.app.Activity
import android.content.Context
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import androidx.appcompat.widget.l_2
import app.ads.AdConfigTable
import app.ads.BaseNativeAdView
import app.ads.ConfigHolder
import app.ads.ConfigRegistry
import app.ads.DefaultAdHolder
import app.ads.NativeAdConfig
import app.ads.TertiaryAdConfig
import ads.bridge.BannerBridge
import app.functions.Getter1
import cn.thinkingdata.analytics.e0_2
import com.facebook.ReportBatch
import com.facebook.appevents.AppEvent
import com.facebook.appevents.m_2
import com.facebook.appevents.n_2
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper
import com.facebook.p_2
import com.google.firebase.messaging.FirebaseMessaging
import com.ironsource.D5
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.logger.IronSourceError
import com.reyun.solar.engine.report.SolarEngineEventTable
import com.reyun.solar.engine.tracker.EventType
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.UnityAds
import com.unity3d.ironsourceads.internal.services.InlineStoreActivity
import com.unity3d.player.StringFog
import com.unity3d.services.ads.UnityAdsImplementation
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.gmascar.models.BiddingSignals
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.unity3d.services.store.core.api.Store
import com.vungle.ads.BidTokenCallback
import com.vungle.ads.internal.VungleInternal
import com.vungle.ads.internal.load.`BaseAdLoader$assetDownloadListener$1`
import com.vungle.ads.internal.load.BaseAdLoader
import com.vungle.ads.internal.load.DefaultAdLoader
import com.vungle.ads.internal.load.`DefaultAdLoader$fetchAdMetadata$1`
import com.vungle.ads.internal.model.AdAsset
import com.vungle.ads.internal.persistence.FilePreferences
import com.vungle.ads.internal.platform.AndroidPlatform
import com.vungle.ads.internal.session.UnclosedAdDetector
import com.vungle.ads.internal.ui.VungleWebClient
import com.vungle.ads.internal.util.ImageLoader
import settings.SettingManager
import app.crash.CrashShield
import app.attribution.AutoTrackManager
import app.attribution.CommonUtils
import app.attribution.DeviceInfoManager
import app.attribution.SolarEngineCore
import app.attribution.SolarEvent
import app.tracking.EventDispatcher
import app.tracking.CacheStore
import instrument.InstrumentUtils
import app.file.FileHelper
import callback.AdCallback
import loader.FileCache
import loader.LoadTask
import loader.TaskQueue
import app.oaid.OaidCallback
import app.oaid.OaidManager
import app.oaid.OaidStore
import platform.PlatformCallback
import app.functional.Lazy
import purchase.PurchaseClientWrapper
import reflect.ReflectUtils
import remote.AppEventForwarder
import remote.RemoteEventSender
import report.ReportPolicy
import app.session.SessionCache
import app.analytics2.AdSettings
import app.engine.util.EngineUtils
import app.engine.util.IdCallbackHandler
import app.events.DelayedTask
import text.TextUtil
import app.tracking2.EventReportRequest
import app.tracking2.LogSwitchListener
import app.tracking2.ReportManager
import app.tracking2.ReportResponseHandler
import app.tracking2.TrackerContext
import app.tracking2.TrackerInstance
import app.tracking3.Logger
import app.tracking3.PreferenceManager
import app.tracking3.StringUtils
import widget.TagUpdater
import java.io.File
import java.util.Collections
import java.util.Objects
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.lang.reflect.Proxy
import org.json.JSONArray

/**
 * Deferred task that runs one of several actions, chosen by [taskId], on [target] and [argument].
 */
class TaskRunnable(val taskId: Int, val target: Any?, val argument: Any?) : Runnable {

    /**
     * Builds task 13 with the callback as target and the url as argument. Branch 13 swaps them
     * back when it calls ImageLoader.a(url, callback), so the order here must match that branch.
     */
    constructor(url: String, callback: Getter1) : this(13, callback, url)

    /**
     * All work runs on whichever thread calls run. Branch 15 blocks that thread on latches for
     * several seconds. Branch 16 changes view visibility and layout, which Android allows only on
     * the main thread.
     */
    override fun run() {
        // The generic casts (ArrayList<Any?>, MutableMap, HashMap) are unchecked at runtime. A
        // list or map with the wrong element types passes here and fails later, inside the helper
        // that reads it.
        when (taskId) {
            0 -> `DebuggerInfoModel$getFoldListDataList$1`.deliverFoldList(target as Getter1, argument as ArrayList<Any?>)
            1 -> InlineStoreActivity.b(target as MutableMap<Any?, Any?>, argument as D5)
            2 -> UnityAdsImplementation.a(target as IUnityAdsLoadListener, argument as String)
            3 -> BiddingBaseManager.a(target as BiddingBaseManager, argument as BiddingSignals)
            4 -> BiddingBaseManager.b(target as BiddingBaseManager, argument as String)
            5 -> ShowOperationState.b(target as ShowOperationState, argument as String?)
            6 -> ShowOperationState.d(target as ShowOperationState, argument as UnityAds.UnityAdsShowCompletionState)
            7 -> VungleInternal.a(target as BidTokenCallback, argument as Lazy)
            8 -> `BaseAdLoader$assetDownloadListener$1`.b(
                target as BaseAdLoader,
                argument as AdAsset
            )

            9 -> `DefaultAdLoader$fetchAdMetadata$1`.a(target as DefaultAdLoader, argument as Throwable)
            10 -> AndroidPlatform.b(target as AndroidPlatform, argument as PlatformCallback)
            11 -> UnclosedAdDetector.a(target as UnclosedAdDetector, argument as String)
            12 -> VungleWebClient.k(target as VungleWebClient, argument as String)
            // The argument is the url and the target is the callback, the reverse of the order
            // ImageLoader.a takes them.
            13 -> ImageLoader.a(argument as String, target as Getter1)
            14 -> {
                val str = target as String
                val listener = argument as p_2
                // subscribeToTopic returns a Firebase Task that completes asynchronously. The
                // branch returns at once, and EventDispatcher later gets the outcome together with
                // the topic name and the listener.
                FirebaseMessaging.getInstance().subscribeToTopic(str).addOnCompleteListener(
                    EventDispatcher(
                        str, listener
                    )
                )
            }
            15 -> {
                val oaidManager = target as OaidManager
                val context = argument as Context?
                val store = OaidStore.getInstance()
                // Wraps oaidManager. Every failure path below reports through onIdFailed, and the
                // success path reads the same manager back from the wrapper's Y field.
                val resultHandler = cn.thinkingdata.analytics.tasks.a_2(
                    oaidManager,
                    18
                )
                Logger.debug("OaidManager", "getOAIDByLibrary start")
                // Without a context the plugin cannot be called. The first-call flag is cleared
                // and the failure reported before any class lookup or waiting.
                if (context == null) {
                    OaidStore.clearFirstCallFlag()
                    resultHandler.onIdFailed("Failed to get OAID: context is null. [contextNull]")
                    return
                }
                // Whether the optional plugin is present is decided by this class lookup. If it is
                // absent, control skips the whole retry block and reaches the not-supported
                // failure at the end of the branch.
                val pluginClass = ReflectUtils.findClass("com.reyun.plugin.oaid.GetOaidManager")
                if (StringUtils.isNotNull(pluginClass)) {
                    // Resetting the shared flag makes the retry loop run at least once, even if an
                    // earlier run left it set.
                    store.success = false
                    // Both settings default to 3. The timeout is read in seconds and converted to
                    // milliseconds below.
                    var oaidTimeout =
                        SettingManager.getInstance().getInt("oaidTimeout", 3)
                            .toLong()
                    var oaidRetryTimes =
                        SettingManager.getInstance().getInt("oaidRetryTimes", 3)
                    if (SolarEngineCore.getInstance().oaidObserver != null) {
                        Objects.requireNonNull(SolarEngineCore.getInstance().oaidObserver)
                    }
                    // Non-positive timeouts fall back to 3000 ms; otherwise seconds become
                    // milliseconds, so a setting of 2 gives 2000.
                    var oaidTimeout2 = if (oaidTimeout <= 0) 3000L else oaidTimeout * 1000L
                    // A retry count of zero or less is treated as 3, so at least one attempt is
                    // always made.
                    if (oaidRetryTimes <= 0) {
                        oaidRetryTimes = 3
                    }
                    Logger.debug(
                        "OaidManager",
                        "getOaidBylib getOaidTimeOut:$oaidTimeout2 getOaidRetryTimes:$oaidRetryTimes isGetOaidSuccess:" + store.success
                    )
                    // Taken once before the loop and handed to every OaidCallback, so the
                    // durations they report count from the first attempt, not from the current
                    // one.
                    val startTime = SystemClock.elapsedRealtime()
                    var i: Int
                    i = 1
                    // The loop ends after oaidRetryTimes attempts or as soon as the success flag
                    // on the shared store is set; each OaidCallback is given that store.
                    while (i <= oaidRetryTimes && !store.success) {
                        Logger.debug(
                            "OaidManager",
                            TextUtil.builderOf(i, "getOaidBylib for start currentAttempt:", " isGetOaidSuccess:")
                                .append(store.success).toString()
                        )
                        // Each attempt gets its own latch. A late answer to an earlier attempt
                        // releases only that attempt's latch and cannot shorten the current wait.
                        val latch = CountDownLatch(1)
                        val oaidCallback = OaidCallback(store, i, startTime, latch)
                        try {
                            Logger.debug("OaidManager", "getOaidByReflect start")
                            // Turn on the plugin's own logging before requesting the OAID through reflection.
                            try {
                                // The field is static, so the class object passed as receiver to
                                // set is ignored by reflection. Any failure here is only logged
                                // and the lookup goes on.
                                val oaidLogClass = ReflectUtils.findClass("com.reyun.plugin.oaid.OAIDLog")
                                val enableField =
                                    oaidLogClass!!.getDeclaredField("enable")
                                enableField.isAccessible = true
                                enableField[oaidLogClass] = true
                            } catch (e: Exception) {
                                Logger.errorWithThrowable(
                                    "OaidManager",
                                    "configOAIDLogEnable error",
                                    e
                                )
                            }
                            val getOaidManagerClass =
                                ReflectUtils.findClass("com.reyun.plugin.oaid.GetOaidManager")
                            val oaidCallbackClass =
                                ReflectUtils.findClass("com.reyun.plugin.oaid.OaidResultCallback")
                            // If the class cannot be loaded, no request is sent. Nothing releases
                            // the latch, so the attempt waits out its full timeout.
                            if (getOaidManagerClass != null) {
                                val getInstanceMethod =
                                    getOaidManagerClass.getDeclaredMethod("getInstance")
                                // The callback parameter type is the plugin's own interface,
                                // loaded by name, because that interface is only reachable through
                                // reflection.
                                val getOaidMethod = getOaidManagerClass.getDeclaredMethod(
                                    "doGetOaid",
                                    Context::class.java, oaidCallbackClass
                                )
                                val objArr = arrayOfNulls<Any>(2)
                                objArr[0] = context
                                val startTimeProxy = SystemClock.elapsedRealtime()
                                // A dynamic proxy implements the plugin's callback interface, and
                                // IdCallbackHandler receives each call on it. The handler is given
                                // this attempt's oaidCallback and its own start time.
                                val callback =
                                    Proxy.newProxyInstance(
                                        oaidCallbackClass!!.classLoader,
                                        arrayOf(oaidCallbackClass),
                                        IdCallbackHandler(
                                            1,
                                            startTimeProxy,
                                            oaidCallback
                                        )
                                    )
                                objArr[1] = callback
                                // getInstance is static, so it is invoked with a null receiver.
                                // Its result is the object doGetOaid runs on, with the context and
                                // proxy as arguments.
                                getOaidMethod.invoke(getInstanceMethod.invoke(null), *objArr)
                            }
                        } catch (e2: Exception) {
                            // Reflection errors, including exceptions thrown inside the plugin and
                            // wrapped by invoke, are passed to the attempt's callback as a failure
                            // instead of ending the loop.
                            Logger.errorWithThrowable("OaidManager", "getOaidByReflect end err", e2)
                            oaidCallback.onGetFailed("getOaidByReflect end [exception] err:" + e2.message)
                        }
                        // The wait grows linearly with the attempt number. With the default 3000
                        // ms, attempts wait 3000, 6000 and 9000 ms, up to 18 s in all.
                        val waitMillis = i * oaidTimeout2
                        try {
                            // The boolean returned on timeout is ignored. The loop condition
                            // checks store.success instead.
                            latch.await(waitMillis, TimeUnit.MILLISECONDS)
                        } catch (e: Throwable) {
                            // An interrupted or failed wait is only logged, and the loop moves on
                            // to the next attempt.
                            Logger.error(
                                "OaidManager",
                                "getOaidBylib awaiterr getOaidTimeOut:$oaidTimeout2 getOaidRetryTimes:$oaidRetryTimes isGetOaidSuccess:" + store.success + " err:" + e.message
                            )
                        }
                        i++
                    }
                    val oaidInfo = store.info
                    // Missing info or an empty oaid both count as failure, even if the loop ended
                    // early because the success flag was set.
                    if (oaidInfo == null || !StringUtils.isNotEmpty(oaidInfo.oaid)) {
                        var errorMessageFromCallback = store.errorMessage
                        // 如果还是没有获取到，加一条日志
                        val logMessage =
                            if (errorMessageFromCallback != null) "Failed to get OAID:maximum number of retries has been exceeded. Original reason: $errorMessageFromCallback" else "Failed to get OAID:maximum number of retries has been exceeded."
                        val record = n_2(20022)
                        record.n("class_name", "OaidPluginBridge")
                        record.n("function_name", "getOAIDByLibrary()")
                        record.n("record_msg", logMessage)
                        // The configured retry count is recorded, not the number of attempts
                        // actually made.
                        record.l(oaidRetryTimes, "retry")
                        record.k()
                        // Returning here keeps the failed lookup away from the success path, which
                        // writes to the manager and to storage.
                        resultHandler.onIdFailed(logMessage)
                        return
                    }
                    Logger.debug("OaidManager", "getOaidBylib getSuccess oaid:" + oaidInfo.oaid)
                    Logger.debug("OaidManager", "getOaid success oaid:" + oaidInfo.oaid)
                    // This is the same OaidManager passed in as target, reached through the
                    // wrapper built above.
                    val owner = resultHandler.Y as OaidManager
                    owner.oaid = oaidInfo.oaid
                    owner.fetchDuration = oaidInfo.durationMillis
                    owner.lastFetchTime = oaidInfo.timestamp
                    owner.limitState = oaidInfo.limitState
                    owner.attemptTimes = oaidInfo.attempt
                    // The id goes into the in-memory cache and into preferences, together with its
                    // limit state, timings and attempt count.
                    CacheStore.put("_oaid", owner.oaid)
                    PreferenceManager.getInstance().putString("oaid", owner.oaid)
                    PreferenceManager.getInstance().putString("oaid_limit_solarengine_state", owner.limitState)
                    PreferenceManager.getInstance().putLong("oaid_currenttime_duration", owner.lastFetchTime)
                    PreferenceManager.getInstance().putLong("oaid_all_duration", owner.fetchDuration)
                    PreferenceManager.getInstance().putInt("oaid_attempt_times", owner.attemptTimes)
                    // Runs only after every value above is stored.
                    SolarEngineCore.getInstance().getDependencyTable().d("oaid")
                    return
                }
                // Reached only when the plugin class is not present.
                OaidStore.clearFirstCallFlag()
                resultHandler.onIdFailed("Failed to get OAID: not_support_oaid_plugin_lib.")
            }
            16 -> {
                val adView = target as BaseNativeAdView
                var callback = argument as AdCallback?
                // Reads the other ad types' tags and dismisses their holders before this one loads.
                if (adView is NativeAdConfig) {
                    AdConfigTable.defaultKey
                    ConfigHolder.instance.dismiss()
                    TertiaryAdConfig.sdkName
                    ConfigRegistry.instance.dismiss()
                } else if (adView is AdConfigTable) {
                    NativeAdConfig.logTag
                    DefaultAdHolder.instance.dismiss()
                    TertiaryAdConfig.sdkName
                    ConfigRegistry.instance.dismiss()
                } else if (adView is TertiaryAdConfig) {
                    AdConfigTable.defaultKey
                    ConfigHolder.instance.dismiss()
                    NativeAdConfig.logTag
                    DefaultAdHolder.instance.dismiss()
                }

                // The callback may be null; it is passed on unchanged.
                adView.loadAd(callback)
                CommonUtils.logInfoWithTag(BannerBridge.TAG, StringFog.decrypt("", ""))
                // The shared container is shown and raised after the load has been requested, not
                // after it finishes.
                AdSettings.container.setVisibility(View.VISIBLE)
                AdSettings.container.requestLayout()
                AdSettings.container.bringToFront()

            }

            17 -> {
                FilePreferences.a(target as FilePreferences, argument as HashMap<String, Any>)
            }

            18 -> {
                val purchaseClient = target as PurchaseClientWrapper
                val queryRunnable = argument as DelayedTask
                // If CrashShield already flags PurchaseClientWrapper, the query is skipped without
                // any call. Any throwable from the query goes to handleThrowable instead of up the
                // stack.
                if (!CrashShield.isCrashing(PurchaseClientWrapper::class.java)) {
                    try {
                        purchaseClient.queryItems(
                            ArrayList(purchaseClient.knownItems),
                            queryRunnable
                        )
                    } catch (th: Throwable) {
                        CrashShield.handleThrowable(PurchaseClientWrapper::class.java, th)
                    }
                }
            }

            19 -> LevelPlayNativeAd.e(target as LevelPlayNativeAd, argument as IronSourceError)
            20 -> {
                val applicationId = target as String
                val appEvent = argument as AppEvent

                // There are two guards, one for the forwarder and one for the sender. A failure at
                // either level is recorded against its own class and does not escape run.
                if (!CrashShield.isCrashing(AppEventForwarder::class.java)) {
                    try {
                        val sender = RemoteEventSender.instance
                        // The single event is wrapped in a one-element list, because sendEvents
                        // takes a collection.
                        val appEvents = InstrumentUtils.singletonList2(appEvent)
                        if (!CrashShield.isCrashing(RemoteEventSender::class.java)) {
                            try {
                                RemoteEventSender.instance.sendEvents(
                                    RemoteServiceWrapper.EventType.CUSTOM_APP_EVENTS,
                                    applicationId,
                                    appEvents
                                )
                            } catch (th2: Throwable) {
                                CrashShield.handleThrowable(RemoteEventSender::class.java, th2)
                            }
                        }
                    } catch (th3: Throwable) {
                        CrashShield.handleThrowable(AppEventForwarder::class.java, th3)
                    }
                }
            }
            21 -> {
                val tracker = target as TrackerInstance?
                val fileName = argument as String
                try {
                    // A null tracker raises NullPointerException inside the try. It is caught with
                    // the other exceptions and only logged.
                    tracker!!.core.getReportQueue().noticeEventId(fileName)
                } catch (e8: Exception) {
                    Logger.errorWithThrowable("TrackManager", "notice error", e8)
                }
            }
            22 -> {
                val reportManager = this.target as ReportManager?
                val events = this.argument as ArrayList<SolarEngineEventTable>
                // reportManager is dereferenced outside any try, so a null target makes run throw
                // here.
                val reportPolicy = reportManager!!.options.getReportPolicy()
                val reportEvents = EngineUtils.collectEvents(events as ArrayList<SolarEngineEventTable?>)
                // Mode 2 skips only the per-event hooks below. The batch is still serialized and
                // sent afterwards.
                when (reportPolicy.mode) {
                    2 -> {}
                    else -> {
                        if (!reportEvents.isEmpty()) {
                            for (entry in reportEvents) {
                                val eventType = entry as SolarEvent?
                                if (eventType != null) {
                                    // Only install and impression events get extra handling; other
                                    // event types pass through untouched.
                                    val install_event = eventType.eventType
                                    if (TextUtils.equals(
                                            install_event.eventName,
                                            EventType.TRACK_EVENT_TYPE_APPLICATION_INSTALL.eventName
                                        )
                                    ) {
                                        // Time elapsed since the event was created. For example,
                                        // an event stamped 1500 ms before this line gets 1500 as
                                        // send_event_duration.
                                        val duration =
                                            System.currentTimeMillis() - eventType.timestamp
                                        try {
                                            eventType.putCustomProperty(
                                                duration,
                                                "send_event_duration"
                                            )
                                        } catch (e0: Exception) {
                                            Logger.errorWithThrowable(
                                                "SolarEngineEventListener",
                                                "onEventReportStart error for " + EventType.TRACK_EVENT_TYPE_APPLICATION_INSTALL.eventName,
                                                e0
                                            )
                                        }
                                        // Marks that the install event has been handed to a
                                        // report, before the request is actually queued.
                                        PreferenceManager.getInstance()
                                            .putBoolean("install_send", true)
                                        val scheduler = SolarEngineCore.getInstance().getTimerTable()
                                        val switchListener = LogSwitchListener(false)
                                        // Each job gets a fresh random UUID as its key, so
                                        // repeated installs or other jobs never reuse the same
                                        // key.
                                        scheduler.d(
                                            UUID.randomUUID().toString(),
                                            2000L,
                                            0L,
                                            switchListener
                                        )
                                        scheduler.d(UUID.randomUUID().toString(), 500L, 0L) {
                                            SolarEngineCore.getInstance().getDependencyTable().d("install_report")
                                        }
                                    } else if (TextUtils.equals(
                                            install_event.eventName,
                                            EventType.TRACK_EVENT_TYPE_APPLICATION_IMPRESSION.eventName
                                        )
                                    ) {
                                        try {
                                            // Failure to build or write this record is logged and
                                            // does not stop the report.
                                            val recordJson = ReportPolicy.toRecordJson(eventType)
                                            val record = n_2(20025)
                                            record.n("record_msg", recordJson.toString())
                                            record.k()
                                        } catch (e2: Exception) {
                                            Logger.errorWithThrowable(
                                                "SolarEngineEventListener",
                                                "onEventReportStart error for " + EventType.TRACK_EVENT_TYPE_APPLICATION_IMPRESSION.eventName,
                                                e2
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // This holder is shared by both response handlers and by the enqueue failure path
                // below. Its dispatcher and batch must be set before the request is created.
                val callbackHolder = SessionCache(23, false)
                callbackHolder.dispatcher = l_2(reportManager, 18)
                val eventConfig = reportManager.options.getConfig()
                val decorator = e0_2(
                    eventConfig.thinkingConfig.a
                )

                val jSONArray = JSONArray()
                // A failing event is logged and left out of the JSON. The report still goes out
                // with the remaining events.
                for (solarEventTable in events) {
                    try {
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        decorator.a(solarEventTable)
                        // Serialization runs under the event's properties lock, so other writers
                        // to the properties cannot change them mid-copy.
                        val eventJson = synchronized(solarEventTable.event.propertiesLock) {
                            FileHelper.toJsonObject(solarEventTable.event.getProperties())
                        }
                        jSONArray.put(eventJson)
                        Logger.debug(
                            "ReportDecorate",
                            "decorateRequestBody: report count = " + solarEventTable.reportCount + " event = " + solarEventTable.event + " duration = " + (SystemClock.elapsedRealtime() - elapsedRealtime) + "ms"
                        )
                    } catch (e3: Exception) {
                        Logger.errorWithThrowable(
                            "ReportDecorate",
                            "decorateRequestBody Error creating JSON object",
                            e3
                        )
                    }
                }
                Logger.debug(
                    "ReportDecorate",
                    "decorateRequestBody: total events = " + jSONArray.length() + " events = " + jSONArray.toString()
                )
                // If no event serialized, nothing is queued and no success or failure callback
                // fires.
                if (jSONArray.length() == 0) {
                    Logger.debug("ReportManager", "report event body is empty")
                    return
                }

                val trackerContext = reportManager.options

                // The network request queue is created lazily on first report. The second null
                // check inside the class-level lock stops two threads from both creating it.
                if (trackerContext.getNetwork().requestQueue == null) {
                    synchronized(TrackerContext::class.java) {
                        if (trackerContext.getNetwork().requestQueue == null) {
                            trackerContext.getNetwork().requestQueue = m_2.requestQueue()
                        }
                    }
                }

                val requestQueue = trackerContext.getNetwork().requestQueue
                // The batch holds the full events list, including any event that failed to
                // serialize above.
                val reportBatch = ReportBatch(events)
                val map = Collections.emptyMap<Any?, Any>()
                val buildCommonParams2 =
                    CommonUtils.buildCommonParams()
                callbackHolder.batch = reportBatch
                try {
                    val request = EventReportRequest(
                        jSONArray,
                        ReportResponseHandler(callbackHolder),
                        ReportResponseHandler(callbackHolder)
                    )
                    // The request is flagged to retry on server errors, be gzipped and be
                    // encrypted. The common params become its headers, and its own params are an
                    // empty map.
                    request.retryOnServerError = true
                    request.needGzip = true
                    request.needEncrypt = true
                    request.headers = buildCommonParams2
                    request.params = map
                    requestQueue.add(request)
                } catch (e1: Exception) {
                    // An exception while building or queuing the request is reported as a batch
                    // failure through the same dispatcher the response handlers use.
                    val failureHandler = callbackHolder.dispatcher as l_2?
                    failureHandler?.onReportFailed(reportBatch, e1.message)
                }
            }
            23 -> {
                com.mbridge.msdk.config.component.pipeline.a_2.c(target as com.mbridge.msdk.config.component.pipeline.a_2?, argument as com.mbridge.msdk.config.component.base.b_2?)
            }

            24 -> {
                val fileCache = target as FileCache?
                val fileName = argument as String?
                val task = (fileCache!!.registry.tasks as Map<*, *>)[fileName] as LoadTask?
                if (task != null) {
                    task.cancelled.set(true)
                } else {
                    // rootPath and folderName are joined as plain strings, so any separator
                    // between them must already be part of one of the values.
                    FileHelper.deleteFile(File(fileCache.rootPath + fileCache.folderName, fileName))
                }
            }

            25 -> {
                val queue = target as TaskQueue
                val task = argument as Runnable?
                try {
                    // finally makes sure the next task is scheduled even when this one throws or
                    // is null. The exception still propagates from run afterwards.
                    task!!.run()
                } finally {
                    queue.scheduleNext()
                }
            }

            26 -> {
                val diff = target as TagUpdater
                val weakViewArr = argument as Array<View?>?
                if (diff.setTagId != -1) {
                    // The array and its elements must be non-null whenever either id is set; a
                    // null there throws NullPointerException.
                    for (weakView in weakViewArr!!) {
                        weakView!!.setTag(diff.setTagId, System.nanoTime())
                    }
                }
                if (diff.clearTagId != -1) {
                    for (weakView2 in weakViewArr!!) {
                        weakView2!!.setTag(diff.clearTagId, null as View?)
                    }
                }
            }
            27 -> {
                val autoTrack = target as AutoTrackManager
                val activity = argument as Activity?
                if (activity != null) {
                    Objects.requireNonNull(AutoTrackManager.INSTANCE)
                }
            }

            28 -> {
                val deviceInfo = target as DeviceInfoManager
                val context = argument as Context

                // The WebView user agent is tried first. A null result or any exception gives an
                // empty string, which triggers the system-property fallback.
                val userAgent = try {
                    val webViewAgent = WebView(context).getSettings().getUserAgentString()
                    Logger.debug("DeviceInfoManager", "getUserAgent from WebView: $webViewAgent")
                    if (webViewAgent == null) "" else webViewAgent
                } catch (e: Exception) {
                    Logger.errorWithThrowable(
                        "DeviceInfoManager",
                        "getUserAgent from WebView failed",
                        e
                    )
                    ""
                }

                deviceInfo.userAgent = userAgent
                if (TextUtils.isEmpty(deviceInfo.userAgent)) {
                    // Used only when the WebView gave nothing. The http.agent property is read the
                    // same way, with null or an exception turned into an empty string.
                    val propertyAgent = try {
                        val property = System.getProperty("http.agent")
                        Logger.debug("DeviceInfoManager", "getUserAgent from System property: $property")
                        if (property == null) "" else property
                    } catch (e: Exception) {
                        Logger.errorWithThrowable(
                            "DeviceInfoManager",
                            "getUserAgent from System property failed",
                            e
                        )
                        ""
                    }
                    deviceInfo.userAgent = propertyAgent
                }
                // An empty string is stored when both sources failed, so "ua" is always written.
                PreferenceManager.getInstance().putString("ua", if (!TextUtils.isEmpty(deviceInfo.userAgent)) deviceInfo.userAgent else "")
                SolarEngineCore.getInstance().getDependencyTable().d("user_agent")
                // Both lookups catch their own exceptions, so this reset is reached unless the
                // preference write or the dependency call throws.
                DeviceInfoManager.isRequestingUserAgent = false
            }
            else -> Store.a(target as Int, argument as String)
        }
    }
}
