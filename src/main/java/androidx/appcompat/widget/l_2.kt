/*
 * One class serves many unrelated callback and helper roles. An integer kind in X selects the
 * role, and a matching payload in Y holds its state. Each constructor fixes X and builds or stores
 * Y, and each method casts Y to the type its role needs, so an instance works only for the methods
 * of the role it was built for. The roles cover toolbar and popup menu callbacks, fragment
 * screen-view tracking, purchase acknowledgement, content-info building, and a compare-and-set
 * state flow. They also cover storing loaded ads, adapting a WebView provider factory, a
 * per-descriptor cache, building an argument listing, report-failure handling, an HTTP request
 * loop that retries and switches stacks, response delivery, and install-referrer failure.
 */
package androidx.appcompat.widget

import android.app.Activity
import android.content.ClipData
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.webkit.WebView
import android.widget.TextView

import adload.AdLoadListener
import adload.AdRequest
import ads.AdStore
import billing.PurchaseNotifier
import ads.bridge.PurchaseEvent
import callbacks.StateCallback
import descriptors.TypeDescriptor
import app.dispatch.TaskRunnable
import dispatch.TripleHolder
import emoji.TextViewHelper
import events.EventUtils
import functions.Producer
import functions.UnaryFunction
import interstitial.InterstitialAdHolder
import jsontree.JsonNode
import jsontree.JsonNodeValue
import menu.MenuCallback
import menu.MenuModel
import menu.PresenterCallback
import menu.SubMenuModel
import app.conversion.HttpStack
import app.network.RequestSpec
import app.network.PooledByteArrayOutputStream
import app.referrer.InstallReferrer
import app.attribution.SolarEngineCore
import app.tracking3.Logger
import app.tracking2.ReportManager
import app.tracking2.ReportStateTask
import app.request.Request
import com.reyun.solar.engine.network.NetworkResponse
import app.response.ParsedResponse
import rewarded.RewardedAdHolder
import schema.SchemaKeys
import strings.StringAppends
import webviewcompat.WebViewFactoryBridge

import androidx.datastore.core.CorruptionException

import cn.thinkingdata.analytics.ScreenAutoTracker
import cn.thinkingdata.analytics.TDPresetProperties
import cn.thinkingdata.analytics.ThinkingAnalyticsSDK
import cn.thinkingdata.analytics.ThinkingDataAutoTrackAppViewScreenUrl
import cn.thinkingdata.analytics.ThinkingDataIgnoreTrackAppViewScreen
import cn.thinkingdata.core.utils.TDLog

import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import com.google.android.gms.internal.play_billing.zzc
import com.reyun.solar.engine.network.AuthFailureError
import com.reyun.solar.engine.network.CancelError
import com.reyun.solar.engine.network.ClientError
import com.reyun.solar.engine.network.MalformedURLError
import com.reyun.solar.engine.network.NetworkError
import com.reyun.solar.engine.network.NetworkStackError
import com.reyun.solar.engine.network.NoConnectionError
import com.reyun.solar.engine.network.ServerError
import com.reyun.solar.engine.network.TimeoutError
import com.reyun.solar.engine.network.UnknownHostError
import com.reyun.solar.engine.network.VolleyError
import com.reyun.solar.engine.report.SolarEngineEventTable
import com.unity3d.player.StringFog

import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Method
import java.net.MalformedURLException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.NoWhenBranchMatchedException

import org.chromium.support_lib_boundary.DropDataContentProviderBoundaryInterface
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil
import org.json.JSONException
import org.json.JSONObject

/**
 * Each instance works like a tagged union: X says which interface methods are meaningful and Y
 * carries their data. Calling a method meant for another kind fails at the cast of Y.
 */
open class l_2 : PresenterCallback, a1_2, MenuCallback, androidx.core.view.f_2, cn.thinkingdata.analytics.g_2,
    AcknowledgePurchaseResponseListener, androidx.datastore.core.b_2, AdLoadListener, StateCallback,
    WebViewFactoryBridge {

    /**
     * Role tag fixed at construction; a and onAdLoaded branch on it, and the other methods assume
     * the right kind implicitly.
     */
    @JvmField
    val X: Int

    /**
     * Payload whose runtime type depends on X; every method reads it through an unchecked cast, so
     * it must match the role the caller uses.
     */
    @JvmField
    var Y: Any? = null

    /**
     * Lets the caller pair any kind with any payload; nothing checks that the two agree.
     */
    constructor(value: Any?, kind: Int) {
        this.X = kind
        this.Y = value
    }

    /**
     * Picks a default payload for the kind. 20 gets the StringBuilder addArgument appends to, 27
     * the LinkedHashMap s writes to, and 29 the ConcurrentHashMap l and n use. 24 leaves Y null,
     * and any other kind gets a MutableStateFlow starting at j1_2.b, which m and t read and
     * update.
     */
    constructor(kind: Int) {
        this.X = kind
        when (kind) {
            20 -> this.Y = StringBuilder()
            24 -> {}
            27 -> this.Y = LinkedHashMap<Any?, Any?>()
            29 -> this.Y = ConcurrentHashMap<Any, Any>(1)
            else -> {
                val b1 = androidx.datastore.core.j1_2.b
                this.Y = kotlinx.coroutines.flow.MutableStateFlow(b1)
            }
        }
    }

    /**
     * Kind 22 keeps the flag in an AtomicBoolean so it can be read and changed across threads
     * without locking.
     */
    constructor(initialValue: Boolean) {
        this.X = 22
        this.Y = AtomicBoolean(initialValue)
    }

    /**
     * Kind 4 chooses the helper by platform level: API 30 and above need only the window, while
     * older levels also receive the view.
     */
    constructor(window: Window, view: View?) {
        this.X = 4
        this.Y = if (Build.VERSION.SDK_INT >= 30) {
            androidx.core.view.n1_2(window)
        } else {
            androidx.core.view.m1(window, view)
        }
    }

    /**
     * Kind 3 stores whatever e_2.n builds from the clip and its source value.
     */
    constructor(source: ClipData, surface: Int) {
        this.X = 3
        this.Y = androidx.core.view.e_2.n(source, surface)
    }

    /**
     * Kind 10 replaces a missing bundle with an empty one so the helper always gets parameters.
     * The path appends "/dialog/" and the action to e(), so action "share" ends in
     * "/dialog/share".
     */
    constructor(action: String, bundle: Bundle?) {
        this.X = 10
        val bundle1 = bundle ?: Bundle()
        this.Y = com.facebook.internal.g1_2.a(bundle1, com.facebook.internal.b1_2.a(), com.facebook.u_2.e() + "/dialog/" + action)
    }

    /**
     * Kind 19 keeps the function that f applies to a corruption exception to produce replacement
     * data.
     */
    constructor(produceNewData: UnaryFunction) {
        this.X = 19
        this.Y = produceNewData
    }

    /**
     * Kind 16 creates a fresh u0_2 pool; performRequest borrows its read buffers from it.
     */
    constructor(stack: HttpStack) {
        this.X = 16
        this.Y = u0_2()
    }

    /**
     * Kind 28 wraps the TextView in a TextViewHelper.
     */
    constructor(view: TextView) {
        this.X = 28
        this.Y = TextViewHelper(view)
    }

    // MenuCallback
    override fun onMenuModeChange(menu: MenuModel) {
        // Requires Y to be the Toolbar this callback was created for.
        val toolbar = Y as Toolbar

        val presenter = toolbar.e0.x0
        if (presenter == null || !presenter.k()) {
            val iterator = toolbar.K0.b.iterator()
            if (iterator.hasNext()) {
                iterator.next()!!.javaClass
                throw ClassCastException()
            }
        }
        // The mode change is passed on to the toolbar's S0 callback only when one is set.
        val callback = toolbar.S0
        callback?.e(menu)
    }

    override fun a(thinkingAnalyticsSDK: ThinkingAnalyticsSDK) {
        // Kind 8 treats Y as a fragment and records a screen view for it. Every other kind treats
        // Y as an a_2 plugin, hands it to the SDK, then flushes.
        when (this.X) {
            8 -> {
                val any = this.Y

                // Nothing is recorded unless the SDK instance has fragment screen tracking turned
                // on.
                if (thinkingAnalyticsSDK.mTrackFragmentAppViewScreen) {
                    // SDK 启用支持了 Fragment 的 $AppViewScreen 的自动追踪

                    val ignoreTrackAppViewScreenAnnotation =
                        any!!.javaClass.getAnnotation(ThinkingDataIgnoreTrackAppViewScreen::class.java)
                    // A fragment is tracked when it has no ignore annotation, or when the
                    // annotation names a non-empty app id different from this SDK's token. An
                    // annotation with an empty appId suppresses tracking for every SDK instance.
                    // An appId of "A" under token "B" still tracks.
                    if (ignoreTrackAppViewScreenAnnotation == null
                        || !TextUtils.isEmpty(ignoreTrackAppViewScreenAnnotation.appId)
                        && !thinkingAnalyticsSDK.getToken().equals(ignoreTrackAppViewScreenAnnotation.appId)
                    ) {
                        // 没有被忽略的 Fragment

                        val properties = JSONObject()
                        val fragmentName: String? = any.javaClass.canonicalName
                        var parentActivity: Activity? = null
                        try {
                            // getActivity is looked up reflectively so any fragment class exposing
                            // it works. Any failure leaves parentActivity null, and the screen
                            // name then falls back to the fragment name alone.
                            val getActivityMethod: Method = any.javaClass.getMethod("getActivity")
                            parentActivity = getActivityMethod.invoke(any) as Activity
                        } catch (e: Exception) {
                            // ignored
                        }
                        // A JSONException from building properties is caught below; it is logged
                        // and no event is sent.
                        try {
                            // 标题：优先使用 Fragment 的标题，其次使用所在 Activity 的标题
                            val fragmentTitle: String? =
                                cn.thinkingdata.analytics.utils.s_2.f(any, thinkingAnalyticsSDK.getToken())
                            // The fragment's own title wins and the activity title is only a
                            // fallback. Either is skipped when "#title" is in the disable list.
                            if (!TextUtils.isEmpty(fragmentTitle)
                                && !TDPresetProperties.disableList.contains("#title")
                            ) {
                                properties.put("#title", fragmentTitle)
                            } else if (parentActivity != null) {
                                val activityTitle = cn.thinkingdata.analytics.utils.s_2.d(parentActivity)
                                if (!TextUtils.isEmpty(activityTitle)
                                    && !TDPresetProperties.disableList.contains("#title")
                                ) {
                                    properties.put("#title", activityTitle)
                                }
                            }

                            if (parentActivity != null) {
                                if (!TDPresetProperties.disableList.contains("#screen_name")) {
                                    // The screen name joins both class names with "|", for example
                                    // "com.app.MainActivity|com.app.HomeFragment".
                                    properties.put(
                                        "#screen_name",
                                        parentActivity.javaClass.canonicalName + "|" + fragmentName
                                    )
                                }
                            } else {
                                if (!TDPresetProperties.disableList.contains("#screen_name")) {
                                    properties.put("#screen_name", fragmentName)
                                }
                            }
                            // Fragments implementing ScreenAutoTracker supply their own URL and
                            // extra properties. Those properties are merged into the preset ones
                            // using the configured default time zone before the view is recorded.
                            if (any is ScreenAutoTracker) {
                                val screenAutoTracker = any
                                val getTrackScreenUrl: String? = screenAutoTracker.getScreenUrl()

                                val propertiesJSONObjectSDK = screenAutoTracker.getTrackProperties()
                                if (propertiesJSONObjectSDK != null) {
                                    cn.thinkingdata.analytics.utils.s_2.n(
                                        propertiesJSONObjectSDK,
                                        properties,
                                        thinkingAnalyticsSDK.mConfig.getDefaultTimeZone()
                                    )
                                }
                                thinkingAnalyticsSDK.trackViewScreenInternal(getTrackScreenUrl, properties);
                            } else {
                                // == 优先级
                                // 1. ThinkingDataAutoTrackAppViewScreenUrl
                                // 2. Fragment.getClass().getCanonicalName()
                                val getScreenUrl: ThinkingDataAutoTrackAppViewScreenUrl? =
                                    any.javaClass.getAnnotation(ThinkingDataAutoTrackAppViewScreenUrl::class.java)
                                // The annotation URL applies only when its appId is empty or
                                // equals this SDK's token. An empty url falls back to the
                                // fragment's canonical name.
                                if (getScreenUrl != null
                                    && (TextUtils.isEmpty(getScreenUrl.appId)
                                            || thinkingAnalyticsSDK.getToken() == getScreenUrl.appId)
                                ) {
                                    val screenUrl = getScreenUrl.url
                                    thinkingAnalyticsSDK.trackViewScreenInternal(
                                        if (!TextUtils.isEmpty(screenUrl)) screenUrl else fragmentName,
                                        properties
                                    )
                                } else {
                                    // Without a usable URL annotation, the view goes through
                                    // autoTrack as "ta_app_view", unless the SDK is set to ignore
                                    // views in external packages.
                                    if (!thinkingAnalyticsSDK.isIgnoreAppViewInExtPackage()) {
                                        thinkingAnalyticsSDK.autoTrack("ta_app_view", properties)
                                    }
                                }
                            }
                        } catch (e: JSONException) {
                            TDLog.d(
                                "ThinkingAnalytics.ThinkingDataRuntimeBridge",
                                "JSONException occurred when track fragment events"
                            )
                        }
                    }
                }
            }
            else -> {
                cn.thinkingdata.analytics.utils.plugin.b_2.a(
                    Y as cn.thinkingdata.analytics.utils.plugin.a_2,
                    thinkingAnalyticsSDK
                )
                // Flushes right after the plugin hand-off so queued events are sent without
                // waiting for the next scheduled flush.
                thinkingAnalyticsSDK.flush()
            }
        }
    }

    // PresenterCallback
    override fun onCloseMenu(menu: MenuModel, allMenusAreClosing: Boolean) {
        // Closing a submenu closes the whole menu tree starting from its root.
        if (menu is SubMenuModel) {
            menu.parentMenu.getRootMenu().close(false)
        }
        // Y is the popup that owns this callback; its optional f0 callback is told about the close
        // afterwards.
        val callback = (Y as n_2).f0
        callback?.onCloseMenu(menu, allMenusAreClosing)
    }

    // PresenterCallback
    override fun onOpenSubMenu(menu: MenuModel): Boolean {
        val thisPopup = Y as n_2

        // The popup's own menu Z is not reported as a submenu opening, so the method returns false
        // without consulting f0.
        if (menu === thisPopup.Z) {
            return false
        }

        // null check of the submenu's item
        (menu as SubMenuModel).item!!.javaClass
        thisPopup.javaClass

        // The answer comes from f0, or is false when no callback is set.
        val callback = thisPopup.f0
        return callback?.onOpenSubMenu(menu) ?: false
    }

    // MenuCallback
    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        // Returns false for every item, reporting the selection as not handled here.
        return false
    }

    // AcknowledgePurchaseResponseListener
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        // Y must be the PurchaseEvent created for this acknowledgement. The code and its readable
        // form from zzc.zzl are stored on it before dispatch, so listeners see the result.
        val responseCode = billingResult.getResponseCode()
        val responseCodeString = zzc.zzl(responseCode)
        val thisEntity = Y as PurchaseEvent
        thisEntity.responseCode = responseCode
        thisEntity.debugMessage = responseCodeString

        PurchaseNotifier.shared.dispatch(thisEntity)
        Logger.debug(StringFog.decrypt("", ""), StringFog.decrypt("", "") + billingResult)
    }

    /**
     * No-op implementation for this callback.
     */
    override fun d(i: Int) {}

    /**
     * No-op implementation for this callback.
     */
    override fun j(i: Int) {}

    // androidx.core.view.f_2
    override fun build(): androidx.core.view.i_2 {
        // Builds the platform ContentInfo from the builder in Y and wraps it first in a_2 and then
        // in i_2.
        return androidx.core.view.i_2(cn.thinkingdata.analytics.tasks.a_2((Y as ContentInfo.Builder).build()))
    }

    // androidx.core.view.f_2
    override fun c(linkUri: Uri?) {
        // This setter and the next two forward to e_2 helpers that act on the ContentInfo.Builder
        // held in Y.
        androidx.core.view.e_2.z(Y as ContentInfo.Builder, linkUri)
    }

    // androidx.core.view.f_2
    override fun setExtras(extras: Bundle?) {
        androidx.core.view.e_2.A(Y as ContentInfo.Builder, extras)
    }

    // androidx.core.view.f_2
    override fun setFlags(flags: Int) {
        androidx.core.view.e_2.y(Y as ContentInfo.Builder, flags)
    }

    /**
     * Supplies replacement data for corrupted storage by applying the function stored by the kind
     * 19 constructor.
     */
    override fun f(e: CorruptionException): Any? {
        return (Y as UnaryFunction).invoke(e)
    }

    /**
     * Returns a snapshot of the current state; it can be stale by the time the caller uses it.
     */
    fun m(): androidx.datastore.core.i1_2 {
        return (Y as kotlinx.coroutines.flow.MutableStateFlow<*>).value as androidx.datastore.core.i1_2
    }

    /**
     * Merges newState into the flow with a compare-and-set retry loop, so concurrent callers never
     * overwrite each other's choice blindly.
     */
    fun t(newState: androidx.datastore.core.i1_2) {
        val _state = Y as kotlinx.coroutines.flow.MutableStateFlow<Any?>
        while (true) {
            val currentState = _state.value
            val currentDownStream: androidx.datastore.core.i1_2 = currentState as androidx.datastore.core.i1_2
            // a1_2 and j1_2.b are always replaced. For c_2 the higher a wins: with current a = 3,
            // new a = 5 replaces it, and new a = 3 keeps the current one. A v0_2 state is kept
            // whatever arrives.
            val upStream: androidx.datastore.core.i1_2 = when (currentDownStream) {
                is androidx.datastore.core.a1_2 -> newState
                androidx.datastore.core.j1_2.b -> newState
                is androidx.datastore.core.c_2 -> {
                    if (newState.a > currentDownStream.a) {
                        newState
                    } else {
                        currentDownStream
                    }
                }
                is androidx.datastore.core.v0_2 -> {
                    currentDownStream
                }
                else -> {
                    throw NoWhenBranchMatchedException()
                }
            }

            // The set succeeds only if no other thread changed the value since it was read.
            // Otherwise the loop re-reads and decides again.
            if (_state.compareAndSet(currentState, upStream)) return
        }
    }

    // AdLoadListener
    override fun onAdLoaded() {
        // Kind 21 holds a rewarded ad and any other kind an interstitial. In both cases Y is a
        // triple of request, ad holder and store, and the ad is stored under the request's id.
        when (this.X) {
            21 -> {
                val thisAdAdapter = Y as TripleHolder
                val adRequest: AdRequest = thisAdAdapter.first as AdRequest
                val requestId = adRequest.id
                val rewardedAd: RewardedAdHolder = thisAdAdapter.second as RewardedAdHolder
                val adStore = thisAdAdapter.third as AdStore
                adStore.loadedAds.put(requestId, rewardedAd)
            }
            else -> {
                val thisAdAdapter = Y as TripleHolder
                val adRequest: AdRequest = thisAdAdapter.first as AdRequest
                val requestId = adRequest.id
                val interstitialAd: InterstitialAdHolder = thisAdAdapter.second as InterstitialAdHolder
                val adStore = thisAdAdapter.third as AdStore
                adStore.loadedAds.put(requestId, interstitialAd)
            }
        }

    }

    // WebViewFactoryBridge
    override fun createWebView(webView: WebView): WebViewProviderBoundaryInterface {
        // Each factory accessor calls the same method on the provider factory in Y. It adapts the
        // returned object to the matching boundary interface through castToSuppLibClass.
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(
            WebViewProviderBoundaryInterface::class.java,
            (Y as WebViewProviderFactoryBoundaryInterface).createWebView(webView)
        )
    }

    override fun getDropDataProvider(): DropDataContentProviderBoundaryInterface {
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(
            DropDataContentProviderBoundaryInterface::class.java,
            (Y as WebViewProviderFactoryBoundaryInterface).getDropDataProvider()
        )
    }

    override fun getProfileStore(): ProfileStoreBoundaryInterface {
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(
            ProfileStoreBoundaryInterface::class.java,
            (Y as WebViewProviderFactoryBoundaryInterface).getProfileStore()
        )
    }

    override fun getStatics(): StaticsBoundaryInterface {
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(
            StaticsBoundaryInterface::class.java,
            (Y as WebViewProviderFactoryBoundaryInterface).getStatics()
        )
    }

    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface {
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(
            WebkitToCompatConverterBoundaryInterface::class.java,
            (Y as WebViewProviderFactoryBoundaryInterface).getWebkitToCompatConverter()
        )
    }

    override fun getWebViewFeatures(): Array<String?> {
        // The feature list is returned as the factory gives it, with no adaptation.
        return (Y as WebViewProviderFactoryBoundaryInterface).getSupportedFeatures()
    }

    fun l(descriptor: TypeDescriptor): Any? {
        // Two-level lookup: descriptor to inner map, then NAMES_KEY to the value. It returns null
        // when either level is missing.
        val perThreadMap = (Y as ConcurrentHashMap<Any, Any?>)[descriptor] as Map<Any?, Any?>? ?: return null
        val perThreadKey = SchemaKeys.NAMES_KEY
        return perThreadMap[perThreadKey]
    }

    fun n(descriptor: TypeDescriptor, defaultValue: Producer): Any? {
        val value = l(descriptor)
        if (value != null) return value

        // The producer runs only after l found nothing. Its result is cached so later l calls for
        // this descriptor return it.
        val actionVal = defaultValue.invoke()

        val cache = Y as ConcurrentHashMap<Any, Any?>
        val perThreadMap = cache[descriptor] as MutableMap<Any?, Any?>?
        val map = perThreadMap ?: ConcurrentHashMap<Any?, Any?>(1).also {
            cache[descriptor] = it
        }
        val perThreadKey = SchemaKeys.NAMES_KEY
        map[perThreadKey] = actionVal

        return actionVal
    }

    /**
     * Builds a multi-line listing with one "name = value" entry per call, each indented ten
     * spaces. Calling it with (5, "count") and then (null, "tag") gives "          count = 5\n
     * tag = null".
     */
    fun addArgument(value: Any?, name: String?) {
        val stringBuilder = Y as StringBuilder
        if (stringBuilder.isNotEmpty()) {
            stringBuilder.append("\n")
        }
        StringAppends.appendAll(stringBuilder, "          ", name, " = ")
        stringBuilder.append(value?.toString() ?: "null")
    }

    fun onReportFailed(batch: com.facebook.ReportBatch, errorMsg: String?) {
        // Y is the ReportManager; its options provide the storage and executors used below.
        val context = (Y as ReportManager).options

        Logger.info(
            "ReportManager",
            "report onFail size = " + batch.events.size + " ,errorCode = 0 ,errorMsg = " + errorMsg
        )
        val events = batch.events
        for (event in events) {
            val table = event as SolarEngineEventTable
            Logger.info(
                "ReportManager",
                ("report Failed with eventName = "
                        + table.getEvent().getEventName()) + " , eventId = " + table.getEvent().eventId
                        + " report count = " + table.getReportCount()
            )
        }
        // The batch's events are marked with status 1 in storage before ReportStateTask is queued
        // on the track executor with the same status.
        context.getStorage().updateStatus(EventUtils.getEventIds(events), 1)
        context.getExecutors().executeTrack(ReportStateTask(this, batch, 1))
    }

    /**
     * LinkedHashMap keeps insertion order. The value returned is the one previously held under
     * key, or null when the key is new.
     */
    fun s(key: String, element: JsonNodeValue): JsonNode? {
        return (Y as LinkedHashMap<String, Any?>).put(key, element) as JsonNode?
    }

    @Throws(VolleyError::class)
    fun performRequest(request: Request): NetworkResponse {
        val responseHeaders: Map<String, String?> = Collections.emptyMap()
        // measured once for all attempts of this call
        val requestStartMs = SystemClock.elapsedRealtime()
        while (true) {
            // Cancellation is checked before every attempt, so a retry never starts on a request
            // canceled in between.
            if (request.isCanceled()) {
                val canceledStack = request.spec
                Logger.info(
                    "Volley", "Request is canceled, url = " + (if (canceledStack != null) canceledStack.getUrl() else "null"))
                throw CancelError()
            }

            // The current stack is read again on each pass because the failure handling below may
            // have switched it.
            val stack = request.getStackManager().current as RequestSpec? ?: throw NetworkStackError()
            val currentNetworkStackType = stack.kind
            val port = stack.port
            val method = stack.method
            val address = stack.host
            val requestLog = StringBuilder("request network type = ")
            StringAppends.appendAll(
                requestLog, if (currentNetworkStackType == 1) "socket" else "http", " host = ", address, " method/port = ")
            Logger.info("Volley", requestLog.append(method).append("/").append(port).toString())
            // The chosen stack is stored on the request; the cancel log and the error messages
            // later read its URL and host from there.
            request.spec = stack
            var connection: com.facebook.e_2? = null
            // stays null when the request or the body read failed
            var bytes: ByteArray? = null
            val e: IOException = try {
                connection = stack.stack.performRequest(request)
                val responseCode = connection!!.a
                val headers = Collections.unmodifiableList(connection.c as List<*>)
                // The body comes from the connection's stream d, or else from its byte array e
                // wrapped in a stream. When neither exists the body is an empty array.
                var responseContents: InputStream? = connection.d as InputStream?
                if (responseContents == null) {
                    val responseByteContents = connection.e as ByteArray?
                    responseContents = responseByteContents?.let {
                        ByteArrayInputStream(responseByteContents)
                    }
                }
                val body = if (responseContents != null) {
                    val pool = Y as u0_2
                    // The stream is copied through a 1024-byte pooled buffer into an output sized
                    // from connection.b. The finally block closes the stream, returns the buffer
                    // and closes the output even when a read fails.
                    val output = PooledByteArrayOutputStream(pool, connection.b)
                    var buffer: ByteArray? = null
                    try {
                        buffer = pool.getBuf(1024)
                        while (true) {
                            val bytesRead = responseContents.read(buffer)
                            if (bytesRead == -1) {
                                break
                            }
                            output.write(buffer, 0, bytesRead)
                        }
                        output.toByteArray()
                    } finally {
                        try {
                            responseContents.close()
                        } catch (ignored: IOException) {
                        }
                        pool.returnBuf(buffer)
                        output.close()
                    }
                } else {
                    ByteArray(0)
                }
                bytes = body
                val requestLatency: Long = SystemClock.elapsedRealtime() - requestStartMs
                // Latency counts from the first attempt, so retries add up. For example, two 2000
                // ms attempts get logged on the second. The reported retry count is
                // timeoutOrMaxRetries for policy kind 1 and retryCount otherwise.
                if (requestLatency > 3000) {
                    val bodySize: Any = bytes?.size ?: "null"
                    val retryPolicy = request.getRetryPolicy()
                    val retryCount: Int = if (retryPolicy.kind == 1) retryPolicy.timeoutOrMaxRetries else retryPolicy.retryCount
                    com.facebook.appevents.m_2.logSlowRequest(
                        arrayOf<Any?>(
                            request,
                            requestLatency,
                            bodySize,
                            responseCode,
                            retryCount
                        )
                    )
                }

                // A non-2xx code is turned into an IOException so it takes the failure path with
                // connection set; a 404, for example, ends in the ClientError branch.
                if (responseCode < 200 || responseCode > 299) throw IOException()

                val testDemoNetworkStack = request.getStackManager().current as RequestSpec
                val testDemoRetryPolicy: androidx.core.view.RetryPolicy? = testDemoNetworkStack.retryPolicy
                // After a success, the stack's retry policy is replaced by a new one with the same
                // limit, so its count starts again.
                if (testDemoRetryPolicy != null) {
                    testDemoNetworkStack.retryPolicy = androidx.core.view.RetryPolicy(testDemoRetryPolicy.timeoutOrMaxRetries)
                }
                return NetworkResponse(
                    responseCode, bytes,
                    SystemClock.elapsedRealtime() - requestStartMs, headers)
            } catch (exception: IOException) {
                // The try yields the exception as a value; success has already returned from
                // inside, so the code below runs only for failures.
                exception
            }
            // Stack-level retry: when the current stack's policy refuses another retry, the
            // manager switches between socket (kind 1) and http. If the other stack is missing,
            // the current one stays.
            val requestManager = request.getStackManager()
            if (requestManager != null) {
                val weakRequest = VolleyError(e)
                val retryPolicy: androidx.core.view.RetryPolicy? = (requestManager.current as RequestSpec).retryPolicy
                if (retryPolicy != null) {
                    Logger.info("NetworkStackManager",
                        "current stack: " + (if ((requestManager.current as RequestSpec).kind == 1) "socket" else "http") +
                                " maxRetryCount: " + retryPolicy.timeoutOrMaxRetries +
                                " currentRetryCount: " + retryPolicy.retryCount)

                    try {
                        retryPolicy.retry(weakRequest)
                    } catch (retryError: VolleyError) {
                        // switch between the socket and the http stack
                        if ((requestManager.current as RequestSpec).kind == 1) {
                            Logger.warn(
                                "NetworkStackManager",
                                "current stack is socket, change network stack to http by error: ",
                                retryError
                            )
                            (requestManager.httpStack as RequestSpec?)?.let {
                                requestManager.current = it
                            } ?: Logger.info("NetworkStackManager", "http stack is null, use default stack")
                        } else {
                            Logger.warn(
                                "NetworkStackManager",
                                "current stack is http, change network stack to socket by error: ",
                                retryError
                            )
                            (requestManager.socketStack as RequestSpec?)?.let {
                                requestManager.current = it
                            } ?: Logger.info("NetworkStackManager", "socket stack is null, use default stack")
                        }
                    }
                }
            }

            val exceptionLog = StringBuilder("exception when request by ")
            StringAppends.appendAll(
                exceptionLog, if (currentNetworkStackType == 1) "socket" else "http", " host = ", address, " method/port = ")
            androidx.recyclerview.widget.v_2.y(method, port, "/", " exception = \n", exceptionLog)
            Logger.error("Volley", exceptionLog.append(e).toString())
            val volleyError: cn.thinkingdata.analytics.tasks.a_2
            // Timeouts, auth failures, DNS errors, 5xx responses, missing bodies and connection
            // errors become retryable. DNS, 5xx and connection errors need their request flag for
            // that, and are thrown otherwise. Bad URLs and other 4xx codes are always thrown. For
            // example, 503 with retryOnServerError false throws ServerError at once.
            if (e is SocketTimeoutException) {
                volleyError = cn.thinkingdata.analytics.tasks.a_2("socket", TimeoutError())
            } else if (e is MalformedURLException) {
                val originalUrl = request.spec.host
                throw MalformedURLError("Bad URL $originalUrl", e)
            } else if (e is UnknownHostException) {
                if (!request.retryOnDnsError) {
                    throw UnknownHostError(e)
                }
                volleyError = cn.thinkingdata.analytics.tasks.a_2(
                    "dns", UnknownHostError(e))
            } else if (connection != null) {
                val statusCode: Int = connection.a
                val originalUrl = request.spec.host
                Logger.error(
                    "Volley", "Unexpected response code $statusCode for $originalUrl"
                )
                // A null bytes value means the request or the body read failed, so only a generic
                // NetworkError is retried.
                if (bytes != null) {
                    val headers = Collections.unmodifiableList(connection.c as List<*>)
                    val networkResponse = NetworkResponse(
                        statusCode, bytes,
                        SystemClock.elapsedRealtime() - requestStartMs, headers)
                    // 401 and 403 are tested before the general 4xx range so they stay retryable
                    // instead of becoming ClientError.
                    if (statusCode == 401 || statusCode == 403) {
                        volleyError = cn.thinkingdata.analytics.tasks.a_2(
                            "auth", AuthFailureError(networkResponse))
                    } else if (statusCode in 400..499) {
                        throw ClientError(networkResponse)
                    } else if (statusCode in 500..599 && request.retryOnServerError) {
                        volleyError = cn.thinkingdata.analytics.tasks.a_2(
                            "server", ServerError(networkResponse))
                    } else {
                        throw ServerError(networkResponse)
                    }
                } else {
                    volleyError = cn.thinkingdata.analytics.tasks.a_2(
                        "network", NetworkError())
                }
            } else {
                if (!request.retryOnConnectionError) {
                    throw NoConnectionError(e)
                }
                volleyError = cn.thinkingdata.analytics.tasks.a_2(
                    "connection", NoConnectionError())
            }
            val requestRetryPolicy = request.getRetryPolicy()
            // The error kept in the a_2 wrapper's Y goes to the request-level retry policy. If
            // retry returns, the loop makes another attempt.
            requestRetryPolicy.retry(volleyError.Y as VolleyError)
        }
    }

    /**
     * Delivery runs on the executor held in Y, as a kind 15 TaskRunnable carrying the request and
     * the parsed response.
     */
    fun deliverResponse(request: Request, response: ParsedResponse) {
        synchronized(request.lock) {
        }

        val task = TaskRunnable(15, request, response)
        (Y as Executor).execute(task)
    }

    /**
     * On referrer failure, the "f" flag is added and the resulting referrer state is written to
     * the timer table. Then the "google_install_referrer" node is removed from the dependency
     * table.
     */
    fun onInstallReferrerFailed(errMsg: String?) {
        Logger.info(
            "InstallReferrerManager",
            "getGpInstallReferrer onGetFailed errMsg:$errMsg")
        val googleReferrer = Y as InstallReferrer
        googleReferrer.addFlag("f")
        SolarEngineCore.getInstance().getTimerTable().updateReferrer(googleReferrer.referrerState)
        SolarEngineCore.getInstance().getDependencyTable().removeNode("google_install_referrer")
    }
}
