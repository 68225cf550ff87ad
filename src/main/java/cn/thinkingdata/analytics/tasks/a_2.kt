/*
 * Implements many unrelated callback interfaces in one class, where the integer X picks the
 * behaviour and Y holds the object that behaviour works on. A method only works for the kinds
 * whose constructor stored a Y of the type it casts to; on any other kind the cast throws
 * ClassCastException. The Int-only constructor builds Y itself, usually as a one-thread executor
 * that execute() later casts back. The menu, content, profile-install, referrer, ad, reward and
 * id-lookup handlers each read Y directly. Many of them end by marking a dependency name done in
 * SolarEngineCore's dependency table. The companion object lazily creates one shared executor
 * instance.
 */
package cn.thinkingdata.analytics.tasks

import app.dispatch.SubmenuHoverTask
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Bundle
import android.os.RemoteException
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.ContentInfo
import android.view.MenuItem
import android.view.Window
import androidx.appcompat.app.l0
import androidx.appcompat.app.n0_2
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.h2
import androidx.appcompat.widget.r_2
import androidx.core.view.h_2
import androidx.profileinstaller.ProfileInstallReceiver
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.facebook.ads.AdView
import com.facebook.ads.internal.api.AdViewParentApi
import com.facebook.appevents.n_2
import com.facebook.h0_2
import com.facebook.login.w_2
import com.facebook.u_2
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.reyun.solar.engine.network.VolleyError
import d1.b_2
import g.CascadingMenu
import g.MenuLevel
import g.i_2
import menu.MenuModel
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import app.tracking2.IdLookupCallback
import adload.AdRequest
import app.tracking3.Logger
import app.tracking3.PreferenceManager
import org.json.JSONObject
import interstitial.InterstitialAdHolder
import app.attribution.SolarEngineCore
import com.vungle.ads.fpd.StringSteps

/**
 * Shared implementation of several callbacks; [X] selects the behaviour and [Y] holds the target.
 */
class a_2 : i_2, r_2, h_2, AdViewParentApi, InstallReferrerStateListener, w_2, b_2, h2, IdLookupCallback,
    adload.AdLoadListener, OnUserEarnedRewardListener {
    /**
     * Set once by every constructor and read by the when-blocks in e(), i(), onIdFailed() and
     * toString() to choose a branch.
     */
    @JvmField
    val X: Int
    /**
     * Its runtime type must match what the called method casts it to. Kind 6 from the Int
     * constructor leaves it null.
     */
    @JvmField
    var Y: Any? = null

    /**
     * General constructor: the caller pairs a kind with a value of the type that kind's methods
     * expect.
     */
    constructor(value: Any?, kind: Int) {
        X = kind
        Y = value
    }

    /**
     * Kind 22 keeps the VolleyError as Y.
     */
    constructor(message: String?, error: VolleyError?) {
        X = 22
        Y = error
    }

    /**
     * Builds Y from the kind alone. Any kind not listed gets a one-thread executor with an
     * unbounded queue, so tasks passed to execute() run one at a time in the order they were
     * submitted. For example, a_2(0) from serialExecutor() takes the else branch.
     */
    constructor(kind: Int) {
        X = kind
        when (kind) {
            6 -> return
            // An AtomicInteger lets several threads update the counter without a lock.
            8 -> Y = AtomicInteger(0)
            // ScheduledThreadPoolExecutor extends ThreadPoolExecutor, so execute() also works for kind
            // 11.
            11 -> Y = ScheduledThreadPoolExecutor(1, app.threading.NamedThreadFactory(0), app.threading.RejectedTaskHandler(0))
            12 -> {
                // Opens the preferences file with mode 0 and runs w4.g_2(7) before Y is assigned,
                // so Y is only set once that call returns.
                val sharedPreferences: SharedPreferences = u_2.a()
                    .getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", 0)
                w4.g_2(7)
                Y = sharedPreferences
            }
            // A thread-safe map whose keys and values are left untyped.
            26 -> Y = ConcurrentHashMap<Any, Any>()
            28 -> Y = a4.a_2.v()
            else -> Y = ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue<Runnable>(), app.threading.NamedThreadFactory(1))
        }
    }

    /**
     * Kind 14 keeps the logger that logEvent() forwards to.
     */
    constructor(loggerImpl: com.facebook.appevents.k_2)
    {
        Y = loggerImpl
        X = 14
    }
    /**
     * Kind 15 keeps the client as Y so that onInstallReferrerSetupFinished can read the referrer
     * from it.
     */
    constructor(client : InstallReferrerClient?, callback: w4.g_2?)
    {
        Y = client
        X = 15
    }
    constructor(info: ContentInfo)
    {
        Y = info
        X = 7
    }
    /**
     * Kind 16 wraps an Activity for d() and startActivityForResult().
     */
    constructor(activity: Activity)
    {
        Y = activity
        this.X = 16
    }

    /**
     * Expects Y to be a ThreadPoolExecutor, from kind 11 or the Int constructor's default branch.
     * Any exception, including a rejected task or a failed cast, is printed and swallowed, so the
     * caller gets no signal when the runnable is not queued.
     */
    fun execute(runnable: Runnable?) {
        try {
            (Y as ThreadPoolExecutor).execute(runnable)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The ContentInfo accessors here and below apply only to kind 7, where Y is the wrapped
     * platform ContentInfo. Each reads the value straight from it.
     */
    override fun f(): ContentInfo = Y as ContentInfo

    override fun g(): Int = (Y as ContentInfo).source

    override fun h(): ClipData = (Y as ContentInfo).clip

    /**
     * Drops every pending message on the submenu handler, because a null token matches all of
     * them. It then finds the open level that shows this menu and schedules a SubmenuHoverTask
     * with the level after it. For example, with three open levels and menu at index 1, next is
     * the level at index 2; at the last index, next is null.
     */
    override fun l(menu: MenuModel?, item: g.m_2?) {

        with((Y as CascadingMenu)){
            val handler = submenuHandler
            val tag = menu
            handler.removeCallbacksAndMessages(null)
            val list = openLevels
            var i = 0
            val size: Int = list.size
            // Linear search for the level that shows this menu; i ends as -1 when no level
            // matches.
            while (true) {
                if (i >= size) {
                    i = -1
                    break
                }
                if (tag === (list[i] as MenuLevel).menu) {
                    break
                }
                i++
            }
            // No open level shows this menu, so nothing is scheduled, but the earlier clear of all
            // pending messages has already happened.
            if (i == -1) return
            val nextIndex = i + 1
            val next = if (nextIndex < list.size) list[nextIndex] as MenuLevel else null
            // Passing menu as the token lets c() cancel just this menu's task. The uptime clock
            // base excludes deep sleep, so the 200 ms delay counts only awake time.
            handler.postAtTime(
                SubmenuHoverTask(2, this@a_2, next, item, menu), menu,
                SystemClock.uptimeMillis() + 200,
            )
        }

    }

    /**
     * Removes only the messages tokened with this menu, such as the task l() posted, and leaves
     * other menus' pending tasks in place.
     */
    override fun c(menu: MenuModel?, item: MenuItem?) {
        with((Y as CascadingMenu)) {
            val handler = submenuHandler
            val tag = menu
            handler.removeCallbacksAndMessages(tag)
        }
    }

    override fun d(): Activity {
        return Y as Activity
    }
    /**
     * Kind 2 reports to the window callback held by an n0_2. Every other kind passes the menu to
     * the ActionMenuView's z0 listener, if one is set.
     */
    override fun e(menu: MenuModel) {
        when (X) {
            2 -> {
                with((Y as n0_2)){
                            // When a.a.o() is true, the panel is reported closed. Otherwise
                            // onMenuOpened is sent only after onPreparePanel accepts the menu for
                            // the options panel.
                            val wrappedWindowCallback = b
                    // 108 is the support action bar feature id
                    if (a.a.o()) {
                        wrappedWindowCallback.onPanelClosed(108, menu)
                    }else {
                        if (wrappedWindowCallback.onPreparePanel(
                                Window.FEATURE_OPTIONS_PANEL,
                                null,
                                menu
                            )
                        ) {
                            wrappedWindowCallback.onMenuOpened(
                                108,
                                menu
                            )
                        }
                    }
                }
            }
            else ->{
                (Y as ActionMenuView).z0?.e(menu)
            }
        }
    }

    override fun getFlags(): Int {
        return  (Y as ContentInfo).flags
    }

    /**
     * Kind 2 always returns false. Other kinds route the click from the ActionMenuView's E0
     * listener to its Toolbar. The listener must itself be an a_2 whose Y is that Toolbar.
     */
    override fun i(menu: MenuModel, item: MenuItem): Boolean {
        when (X) {
            2 -> return false
            else -> {
                val clickListener=(Y as ActionMenuView).E0
                clickListener?.let {
                    val toolbar=(it as a_2).Y as Toolbar
                    val menuHost=toolbar.K0
                    val iterator = menuHost.b.iterator()
                    if (iterator.hasNext()) {
                        iterator.next().javaClass
                        throw ClassCastException()
                    }
                    // Returns the selection result from the toolbar's item-click listener, or
                    // false when that listener or the ActionMenuView's listener is missing.
                    val itemClickListener=toolbar.M0
                    return if (itemClickListener != null) ((itemClickListener as l0).a.b.onMenuItemSelected(0, item)) else false
                }
                return false
            }
        }
    }

    /**
     * Forwards to the kind 14 logger only while h0_2.b() is true; otherwise the event is dropped
     * without any signal.
     */
    fun logEvent(bundle: Bundle?, name: String?) {
        if (h0_2.b()) {
            (Y as com.facebook.appevents.k_2).f(bundle, name)
        }
    }
    /**
     * Only writes a debug log line; no state changes.
     */
    override fun a() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }
    /**
     * Maps the result code to its name, logs it, and then stores the code as the
     * ProfileInstallReceiver's result. Codes 6, 7 and 8 are logged as errors with data as the
     * Throwable, so data must be a Throwable or null for them. Code 9 and unknown codes log an
     * empty message. For example, code 2 logs RESULT_ALREADY_INSTALLED at debug level.
     */
    override fun b(resultCode: Int, data: Any?)
    {
        val msg = when (resultCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        if (resultCode != 6 && resultCode != 7 && resultCode != 8) {
            Log.d("ProfileInstaller", msg)
        } else {
            Log.e("ProfileInstaller", msg, data as Throwable?)
        }

 (Y as ProfileInstallReceiver).setResultCode(resultCode)
    }
    /**
     * Kind 10 updates a GaidManager; every other kind updates an OaidManager's limit state. Each
     * path ends by marking its dependency done, except the GAID path on its first failure while
     * nothing is pending.
     */
    fun onIdFailed(errMsg: String?) {
        when(X){
            10 ->{ (Y as app.delegate.GaidManager).let { manager->
                 manager.errorCount++
                val underline = if (!TextUtils.isEmpty(manager.lastGaid)) "_" else ""
                // Builds the new lastGaid from the old value, a separator, and the marker f. The
                // separator is an underscore only when the old value already has text.
                manager.lastGaid = StringSteps.appendAndBuild(manager.lastGaid, underline, StringBuilder(), "f")
                   Logger.debug("GaidManager", "get gaid onGetFailed errMsg:$errMsg")
                // The failure record carries the duration, retry count and message in record_msg,
                // filled in before k() is called.
                val event=n_2(20019)
                  event.n("record_msg","duration:${manager.gaidDuration} get_times:${manager.retryTime} errMsg:$errMsg")
                  event.k()
                // errorCount was incremented above, so 1 means this is the first failure. Only when
                // pendingCount is also 0 are the completion calls skipped.
                if(! ( manager.pendingCount == 0 && manager.errorCount == 1)  ){
                    SolarEngineCore.getInstance().getTimerTable().cancel(manager.requestId)
                    SolarEngineCore.getInstance().getDependencyTable().d("gaid")
                }

            } }
            else ->{
                Logger.debug("OaidManager", "getOaid failed msg:$errMsg")
                with (Y as app.oaid.OaidManager){
                    // Update oaidLimitState from the error message
                    run update@{
                    // The labelled run lets the bracket-extraction path leave with return@update
                    // once it has stored its state. Every other path produces a log message as the
                    // value of the when expression. Both try blocks catch their own exceptions, so
                    // a failure here never skips the dependency call below.
                    try {
                        val resultMsg = if (errMsg != null) {
                            when {
                                // Case 1: User has disabled advertising identifier
                                errMsg.contains("User_has_disabled_advertising_identifier") -> {
                                    limitState = "open"
                                    PreferenceManager.getInstance().putString("oaid_limit_solarengine_state", limitState)
                                    "getOaid failed: User has disabled advertising identifier, set oaidLimitState to 'open'"
                                }
                                // Case 2: OAID plugin library not supported
                                errMsg.contains("not_support_oaid_plugin_lib") -> {
                                    limitState = "unsupport"
                                    PreferenceManager.getInstance().putString("oaid_limit_solarengine_state", limitState)
                                    "getOaid failed: OAID plugin lib not supported, set oaidLimitState to 'unsupport'"
                                }
                                // Other cases: Try to extract status or set to failed
                                else -> {
                                    // Try to extract the status between '[' and ']' in the error message
                                    try {
                                        // The search for ']' starts at '['. For example, "code
                                        // [limited] x" gives startIdx 5, endIdx 13 and the state
                                        // "limited". Text with no '[' gives startIdx -1, which
                                        // fails the check and falls through to "failed".
                                        val startIdx = errMsg.indexOf('[')
                                        val endIdx = errMsg.indexOf(']', startIdx)
                                        if (startIdx != -1 && endIdx != -1 && endIdx > startIdx) {
                                            // Trimming with it <= ' ' drops spaces and control
                                            // characters, so "[ ]" trims to empty and ends in the
                                            // "failed" default.
                                            val extractedState = errMsg.substring(startIdx + 1, endIdx).trim { it <= ' ' }
                                            if (!TextUtils.isEmpty(extractedState)) {
                                                limitState = extractedState
                                                PreferenceManager.getInstance().putString("oaid_limit_solarengine_state", limitState)
                                                Logger.debug("OaidManager", "getOaid failed: Extracted oaidLimitState from error message: '$limitState'")
                                                // Leaves the run block early, which skips both the
                                                // resultMsg log and the "failed" default. The oaid
                                                // dependency is still marked done after the block.
                                                return@update
                                            }
                                        }
                                    } catch (e: Exception) {
                                        Logger.debugWithException("OaidManager", "Failed to extract oaidLimitState from error message", e)
                                    }
                                    
                                    // Default case: set to failed
                                    limitState = "failed"
                                    PreferenceManager.getInstance().putString("oaid_limit_solarengine_state", limitState)
                                    "getOaid failed: Could not extract specific state, set oaidLimitState to 'failed'. Error: $errMsg"
                                }
                            }
                        } else {
                            // Error message is null
                            limitState = "failed"
                            PreferenceManager.getInstance().putString("oaid_limit_solarengine_state", limitState)
                            "getOaid failed: Error message is null, set oaidLimitState to 'failed'"
                        }
                        // Logged only for the branches that reach the end of the when, not for a
                        // successful bracket extraction.
                        Logger.debug("OaidManager", resultMsg)
                    } catch (e: Exception) {
                        Logger.debugWithException("OaidManager", "updateOaidLimitState Failed  error message",e)
                    }
                    }
                }
                // Runs on every non-10 failure, whatever the update block did.
                SolarEngineCore.getInstance().getDependencyTable().d("oaid")
            }
        }
    }

    /**
     * Nothing happens on disconnect: no retry and no cleanup.
     */
    override fun onInstallReferrerServiceDisconnected() {}

    /**
     * Returns at once while CrashShield reports this object as crashing. An OK response reads the
     * referrer and marks is_referrer_updated. FEATURE_NOT_SUPPORTED only marks the flag. Any other
     * code writes nothing, so the flag keeps its previous value.
     */
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        if (app.crash.CrashShield.isCrashing(this)) {
            return
        }
        try {
            if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                val referrerDetails: ReferrerDetails
                try {
                    referrerDetails = (Y as InstallReferrerClient).installReferrer
                } catch (e: RemoteException) {
                    // A RemoteException returns without setting is_referrer_updated, so it stays
                    // unset, just as with other failure codes.
                    return
                }
                val referrerUrl: String? = referrerDetails.installReferrer
                // Only referrers that contain "fb" or "facebook" are stored.
                // A null referrer stores nothing.
                if (referrerUrl != null && (referrerUrl.contains("fb") || referrerUrl.contains("facebook"))) {
                    u_2.a().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                        .putString("install_referrer", referrerUrl).apply()
                }
                // Set after every successful read, whether or not the referrer text was stored.
                u_2.a().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                    .putBoolean("is_referrer_updated", true).apply()
            } else if (responseCode == InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED) {
                u_2.a().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                    .putBoolean("is_referrer_updated", true).apply()
            }
        } catch (e: Throwable) {
            // Any Throwable is handed to CrashShield instead of propagating to the caller.
            app.crash.CrashShield.handleThrowable(this, e)
        }
    }

    /**
     * Kind 16 delegates to the wrapped Activity.
     */
    override fun startActivityForResult(intent: Intent, reqCode: Int) {
        (Y as Activity).startActivityForResult(intent, reqCode)
    }

    /**
     * Y must be a TripleHolder holding the request, the interstitial holder and the AdStore, in
     * that order. Storing under the request id replaces any earlier entry with the same id.
     */
    override fun onAdLoaded() {
        val holder = (Y as dispatch.TripleHolder)
        (holder.third as ads.AdStore).loadedAds[(holder.first as AdRequest).id] = holder.second as InterstitialAdHolder
    }

    /**
     * Only kind 7 has its own form, which wraps the ContentInfo's own string.
     */
    override fun toString(): String {
        when (X) {
            7 -> return "ContentInfoCompat{" + (Y as ContentInfo) + "}"
            else -> return super.toString()
        }
    }

    /**
     * Y must be the AdView; the new configuration is handed to its access$001 helper.
     */
    override fun onConfigurationChanged(config: Configuration) {
        AdView.`access$001`(Y as AdView, config)
    }

    companion object {

        /**
         * Volatile so that the unlocked first null check in serialExecutor() sees a fully built
         * instance.
         */
        @Volatile
        @JvmField
        var Z: a_2? = null

        /**
         * Double-checked locking: the second check inside the lock stops two threads that both saw
         * null from each creating an executor. Kind 0 falls to the default one-thread executor, so
         * tasks sent through it run serially.
         */
        @JvmStatic
        fun serialExecutor(): a_2? {
            if (Z == null) {
                synchronized(a_2::class.java) {
                    if (Z == null) {
                        Z =
                            a_2(0)
                    }
                }
            }
            return Z
        }

        /**
         * A failure still marks appset_id done, the same call the success path makes, so the
         * dependency completes either way.
         */
        @JvmStatic
        fun onAppSetIdFailed(msg: String?) {
            Logger.debug("AppSetIdManager", "init onFailure errMsg:$msg")
            SolarEngineCore.getInstance().getDependencyTable().d("appset_id")
        }

        /**
         * Failure also completes meta_install_referrer in the dependency table.
         */
        @JvmStatic
        fun reportMetaReferrerFailure(msg: String?) {

            Logger.debug("InstallReferrerManager", "getMetaInstallReferrer onGetFailed:$msg")
            SolarEngineCore.getInstance().getDependencyTable().d("meta_install_referrer")
        }

    }

    /**
     * Logs the error, then completes meta_install_referrer through the companion helper before
     * building the failure record. The n and l calls fill the record's fields before k() runs.
     */
    fun onMetaReferrerFailed(err: String?) {
        Logger.debug("InstallReferrer", "onGetMetaInstallReferrerFailed err:$err")
        reportMetaReferrerFailure(err)
        n_2(20026).run {
            n("class_name","GetInstallReferrerClient")
            n(   "function_name", "connectMetaInstallReferrer.onGetMetaInstallReferrerFailed()")
            n( "record_msg",
                err
            )
            l(0,"retry")
            k()
        }

    }

    fun onMetaReferrerSuccess(response:JSONObject){
        Logger.debug("InstallReferrer", "onGetMetaInstallReferrerSuccesses response.ok")
        Logger.debug("InstallReferrer","onGetMetaInstallReferrerSuccesses success")

        // Y here is another a_2 whose Y is the InstallReferrer.
        val manager=Y as a_2
        // The raw JSON text is persisted before the in-memory copy is updated.
        PreferenceManager.getInstance().putString("meta_install_referrer",response.toString())
        Logger.debug("InstallReferrerManager","getMetaInstallReferrer onGetSuccess")
        // Writes metaInstallReferrer under the InstallReferrer monitor, so readers that lock it see
        // the full response.
        synchronized(( manager.Y as app.referrer.InstallReferrer)){
            (manager.Y as app.referrer.InstallReferrer).metaInstallReferrer = response
        }

        // Completion is reported only after the response is both persisted and set.
        SolarEngineCore.getInstance().getDependencyTable().d("meta_install_referrer" )

    }

    /**
     * Y must be a RewardedAdHolder. Only the fact that a reward was earned is passed on; the
     * RewardItem itself does not reach c.
     */
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        (this.Y as rewarded.RewardedAdHolder).c.onUserEarnedReward()
    }
    /**
     * Logs the id, duration and scope, then stores the id on the AppSetIdManager. The id is
     * persisted only when non-empty, so a null or empty id leaves any earlier saved value in
     * place. The appset_id dependency is marked done in both cases.
     */
    fun onAppSetIdSuccess(appSetIdInfo: app.engine.util.IdResult) {
        val errMsg="${appSetIdInfo.appSetId as String?} ${appSetIdInfo.durationMs}ms ${appSetIdInfo.scope}"
        Logger.debug("AppSetIdManager", "init onSuccess appSetIdInfo:$errMsg")
        (Y as app.engine.util.AppSetIdManager).mAppSetIdInfo = appSetIdInfo.appSetId as String?
        if(!TextUtils.isEmpty((Y as app.engine.util.AppSetIdManager).mAppSetIdInfo as String?)) PreferenceManager.getInstance().putString("appset_id",(Y as app.engine.util.AppSetIdManager).mAppSetIdInfo as String?)
        SolarEngineCore.getInstance().getDependencyTable().d("appset_id")
    }
}
