/*
 * Bundles several unrelated roles into one class whose untyped slots, primary and secondary, are
 * filled by whichever constructor runs and then cast back inside each method. The ad listener
 * methods treat primary as a splash, interstitial, native or reward-video ad and secondary as its
 * AdInfoHolder, or a String for native ads. They log each event, report it with the time elapsed
 * since a static load timestamp, bump per-day counters through SpUtils, and reload or retry with
 * backoff. The serializer lookups use primary as a concurrent cache and secondary as the function
 * that produces entries. The work-database helpers use secondary as the database and run bound
 * queries, closing cursors and releasing statements in finally blocks. An instance only works for
 * the calls of its own role; any other method hits a failing cast.
 */
package app.callbacks

import android.content.Context
import android.database.Cursor
import android.os.Bundle
import android.text.TextWatcher
import android.util.Log
import android.widget.EditText
import androidx.work.impl.WorkDatabase_Impl
import app.ads.AdBase
import app.ads.AdInfoHolder
import app.ads.BaseNativeAdView
import app.ads.BaseRewardVideoAd
import app.ads.InterstitialAdBase
import app.ads.SplashAd
import app.attribution.CommonUtils
import app.ads.AdConfigHolder
import app.database.SqlStatement
import app.database.WorkDatabaseSupport
import callback.AdCallback
import app.functions.Getter1
import app.functions.Getter2
import app.metrics.DailyStats
import app.prefs.PreferenceFactory
import app.serialization.SerializerResult
import app.text.EditableFactoryHolder
import app.text.TextWatcherAdapter
import app.tracking.CacheStore
import app.util2.SpUtils
import app.work.InsertionAdapter
import model.WorkSpec
import com.facebook.appevents.m_2
import com.facebook.internal.l_2
import com.facebook.share.model.ShareContent
import com.brilano.sdk.core.api.ATAdInfo
import com.brilano.sdk.core.api.AdError
import com.brilano.sdk.interstitial.api.ATInterstitialListener
import com.brilano.sdk.nativead.api.ATNativeNetworkListener
import com.brilano.sdk.rewardvideo.api.ATRewardVideoListener
import com.brilano.sdk.splashad.api.ATSplashAdExtraInfo
import com.brilano.sdk.splashad.api.ATSplashAdListener
import com.tiktok.TikTokBusinessSdk.LogLevel
import com.unity3d.player.StringFog
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow
import kotlin.reflect.KClass

class CallbackHolder : ParameterSource, ATSplashAdListener, ATInterstitialListener, ATNativeNetworkListener, ATRewardVideoListener, l_2 {
    // Selects which role this holder plays; set by the constructor that built it.
    @JvmField val kind: Int
    /**
     * The object the methods act on, such as an ad, a cache map, an insertion adapter, a log tag
     * or a text watcher. Secondary is its companion, such as an AdInfoHolder, a producer function,
     * a database, a LogLevel, SharedPreferences or the EditText.
     */
    @JvmField val primary: Any?
    @JvmField val secondary: Any?

    constructor(kind: Int, primary: Any?, secondary: Any?) {
        // The general constructor stores the role and both slots exactly as given. The native-ad
        // callbacks rely on it, since they expect secondary to be a String.
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    constructor(secondary: Any?, kind: Int, primary: Any?, flag: Boolean) {
        this.kind = kind
        this.secondary = secondary
        this.primary = primary
    }

    /**
     * Splash click: logs the ad description under the shared splash key, then reports the click
     * with no extra parameters.
     */
    override fun onAdClick(adInfo: ATAdInfo?) {
        primary.let { splashAd ->
            val metadata = "${StringFog.decrypt("", "")}${(splashAd as SplashAd).describeAd(adInfo)}"
            CommonUtils.log(SplashAd.adKey, metadata)
            splashAd.reportAd((StringFog.decrypt("", "")), adInfo, null)
        }
    }
    /**
     * After reporting and tracking the dismissal, the splash loads its next ad, so one is ready
     * for the following show.
     */
    override fun onAdDismiss(p0: ATAdInfo?, p1: ATSplashAdExtraInfo?) {
        primary.let { splashAd ->
            CommonUtils.log(SplashAd.adKey, "${StringFog.decrypt("", "")}${(splashAd as SplashAd).describeAd(p0)}")
            splashAd.reportAd((StringFog.decrypt("", "")), p0, null)
            AdBase.trackEvent((StringFog.decrypt("", "")))
            splashAd.loadSplashAd()
        }
    }
    override fun onAdLoadTimeout() {
        // Measured from SpUtils-independent static SplashAd.loadStartTime, so the value is only
        // meaningful after a load has stamped that time.
        val duration = System.currentTimeMillis() - SplashAd.loadStartTime
        CommonUtils.log((StringFog.decrypt("", "")), (StringFog.decrypt("", "")) + duration)
    }
    override fun onAdLoaded(isTimeout: Boolean) {
        (secondary as AdInfoHolder).bidToken = AdBase.nowTimestamp()
        val loadDuration = System.currentTimeMillis() - SplashAd.showTime
        // A one-entry map carries the load duration, measured from SplashAd.showTime and not from
        // loadStartTime. The logged total below uses loadStartTime instead.
        val callback = HashMap<String, Any>(1)
        callback[(StringFog.decrypt("", ""))] = loadDuration
        (primary as SplashAd).reportEmpty(callback)
        val totalDuration = System.currentTimeMillis() - SplashAd.loadStartTime
        CommonUtils.log((StringFog.decrypt("", "")), (StringFog.decrypt("", "")) + totalDuration + (StringFog.decrypt("", "")) + isTimeout)
        AdBase.trackLoaded((StringFog.decrypt("", "")))
    }
    override fun onAdShow(p0: ATAdInfo?) {
        (secondary as AdInfoHolder).adInfo = p0
        val showDelay = System.currentTimeMillis() - SplashAd.loadStartTime
        (primary as SplashAd).let {
            CommonUtils.log(SplashAd.adKey, "${StringFog.decrypt("", "")}$showDelay${StringFog.decrypt("", "")}${it.describeAd(p0)}")
            it.reportAd((StringFog.decrypt("", "")), p0, null)
            it.recordShow(p0)
        }
        // Clears the play flag once an ad is actually on screen.
        AdConfigHolder.adPlayStatus = false
        AdCallback.notifyAdShown(StringFog.decrypt("", ""))
    }
    override fun onInterstitialAdClicked(p0: ATAdInfo?) {
        (primary as InterstitialAdBase).let {
            CommonUtils.log(it.getAdPlacement(), (StringFog.decrypt("", "")) + it.describeAd(p0))
            // The daily request count is read, raised by one and written back under a key built
            // from the prefix plus today's date key. A new day therefore starts from a fresh key.
            // For example, a stored 4 becomes 5.
            val nextRequest = DailyStats.getRequestCount() + 1
            SpUtils.getInstance().putInt(nextRequest, DailyStats.requestPrefix + DailyStats.getDateKey(), false)
            // Throws if the SDK passes a null ad info. The install counter only moves when the
            // network name matches a tracked keyword, and it is saved with the flag set to true,
            // unlike the request counter.
            DailyStats.containsTrackedKeyword(p0!!.networkName).takeIf { it }?.run {
                val nextInstall = DailyStats.getInstallCount() + 1
                SpUtils.getInstance().putInt(nextInstall, DailyStats.installPrefix + DailyStats.getDateKey(), true)
                CommonUtils.log(it.getAdPlacement(), "${StringFog.decrypt("", "")}$nextInstall")
            }
            CommonUtils.log(it.getAdPlacement(), "${StringFog.decrypt("", "")}$nextRequest")
            it.reportAd((StringFog.decrypt("", "")), p0, null)
        }
    }
    override fun onInterstitialAdClose(p0: ATAdInfo?) {
        (primary as InterstitialAdBase).let {
            CommonUtils.log(it.getAdPlacement(), (StringFog.decrypt("", "")) + it.describeAd(p0))
            // Resets the cached eCPM so a closed ad's value is not reused before the next load
            // sets it again.
            it.ecpm = 0.0
            it.reportAd((StringFog.decrypt("", "")), p0, null)
        }
        // Each close counts one impression in today's counter.
        val closeCount = DailyStats.getImpressionCount() + 1
        SpUtils.getInstance().putInt(closeCount, DailyStats.impressionPrefix + DailyStats.getDateKey(), false)
        AdBase.trackEvent((StringFog.decrypt("", "")))
        (primary as InterstitialAdBase).doLoad()
    }
    override fun onInterstitialAdLoadFail(p0: AdError?) {
        (primary as InterstitialAdBase).let {
            AdBase.trackFail((StringFog.decrypt("", "")))
            AdBase.trackEvent((StringFog.decrypt("", "")))
            CommonUtils.log(it.getAdPlacement(), "${StringFog.decrypt("", "")}${it.sourceTag}${StringFog.decrypt("", "")}${p0!!.code}${StringFog.decrypt("", "")}${p0.desc}")
            // The failure time is measured from the static InterstitialAdBase.lastLoadTime, so it
            // covers the whole failed attempt.
            val failDuration = System.currentTimeMillis() - InterstitialAdBase.lastLoadTime
            val callback = HashMap<String, Any>(1)
            callback[(StringFog.decrypt("", ""))] = failDuration
            it.reportError(p0, (StringFog.decrypt("", "")), callback)
            it.retryCount++
            // Retry with exponential backoff, at most three times.
            if (it.retryCount <= 3) {
                // The delay is 2 raised to the retry count, in seconds: the first retry waits 2 s,
                // the second 4 s, the third 8 s. The cap at 6 inside min is never reached, because
                // the check above stops at 3.
                val delay = TimeUnit.SECONDS.toMillis(2.0.pow(min(6, it.retryCount).toDouble()).toLong())
                // The task is posted on the ad's own handler, so it runs on that handler's thread
                // after the delay.
                it.handler.postDelayed(com.unity3d.services.banners.view.a_2(it, 16), delay)
            }
        }
    }
    override fun onInterstitialAdLoaded() {
        (primary as InterstitialAdBase).let {
            // A successful load resets the counter, so the next failure starts again at the
            // 2-second delay.
            it.retryCount = 0
            CommonUtils.log(it.getAdPlacement(), (StringFog.decrypt("", "")))
            (secondary as AdInfoHolder).bidToken = AdBase.nowTimestamp()
            val callback = HashMap<String, Any>(1)
            val interstitialAdLoaded = System.currentTimeMillis() - InterstitialAdBase.lastLoadTime
            callback[(StringFog.decrypt("", ""))] = interstitialAdLoaded
            // When the SDK gives no status, nothing is reported. When a status exists but has no
            // top ad info, only the timing map is sent through reportEmpty.
            val adStatusInfo = it.interstitialAd.checkAdStatus()
            if (adStatusInfo != null) {
                adStatusInfo.atTopAdInfo?.apply {
                    // A negative eCPM from the SDK is stored as 0.0. For example, -1.0 becomes
                    // 0.0, while 3.2 is kept.
                    it.ecpm = if (ecpm < 0){ 0.0 } else ecpm
                    CommonUtils.log(it.getAdPlacement(), "${StringFog.decrypt("", "")}${it.describeAd(this)}")
                    it.reportAd((StringFog.decrypt("", "")), this, callback)
                } ?: it.reportEmpty(callback)
            }
        }
        AdBase.trackLoaded((StringFog.decrypt("", "")))
    }
    override fun onInterstitialAdShow(p0: ATAdInfo?) {
        (secondary as AdInfoHolder).adInfo = p0
        (primary as InterstitialAdBase).let {
            CommonUtils.log(it.getAdPlacement(), "${StringFog.decrypt("", "")}${it.describeAd(p0)}")
            it.reportAd((StringFog.decrypt("", "")), p0, null)
            it.recordShow(p0)
        }
        AdConfigHolder.adPlayStatus = false
    }

    /**
     * Video start and end carry no work for interstitials.
     */
    override fun onInterstitialAdVideoEnd(p0: ATAdInfo?) {}
    /**
     * A playback error is reported with no timing map and triggers an immediate reload, with no
     * backoff.
     */
    override fun onInterstitialAdVideoError(p0: AdError?) {
        (primary as InterstitialAdBase).let {
            CommonUtils.log(it.getAdPlacement(), "${StringFog.decrypt("", "")}${it.sourceTag}${StringFog.decrypt("", "")}${p0!!.code}${StringFog.decrypt("", "")}${p0.desc}")
            it.reportError(p0, (StringFog.decrypt("", "")), null)
            it.doLoad()
        }
    }

    override fun onInterstitialAdVideoStart(p0: ATAdInfo?) {}

    override fun onNativeAdLoadFail(p0: AdError?) {
        (primary as BaseNativeAdView).let {
            // For native ads, secondary holds a String that goes straight into the failure log
            // line.
            CommonUtils.log(it.getAdPlacement(), "${StringFog.decrypt("", "")}${secondary as String?}${StringFog.decrypt("", "")}${p0!!.code}${StringFog.decrypt("", "")}${p0.desc}")
            val failureTime = System.currentTimeMillis() - BaseNativeAdView.lastRequestTime
            val callback = HashMap<String, Any>(1)
            callback[(StringFog.decrypt("", ""))] = failureTime
            it.reportError(p0, (StringFog.decrypt("", "")), callback)
            // Native failures hand control to the view's onFailed, and they do not use the delayed
            // retry path that the interstitial and reward-video ads use.
            it.onFailed()
            AdBase.trackFail((StringFog.decrypt("", "")))
        }
    }

    /**
     * Mirrors the interstitial success path: it resets the retry count, times the load from
     * BaseNativeAdView.lastRequestTime, and clamps a negative eCPM to zero.
     */
    override fun onNativeAdLoaded() {
        (primary as BaseNativeAdView).let {
            it.retryCount = 0
            CommonUtils.log(it.getAdPlacement(), (StringFog.decrypt("", "")))
            val callback = HashMap<String, Any>(1)
            val loadTime = System.currentTimeMillis() - BaseNativeAdView.lastRequestTime
            callback[(StringFog.decrypt("", ""))] = loadTime
            val adStatusInfo = it.nativeLoader.checkAdStatus()
            if (adStatusInfo != null) {
                adStatusInfo.atTopAdInfo?.apply {
                    CommonUtils.log(it.getAdPlacement(), "${StringFog.decrypt("", "")}${it.describeAd(this)}")
                    it.ecpm = if (ecpm < 0){ 0.0 } else ecpm
                    it.reportAd((StringFog.decrypt("", "")), this, callback)
                } ?: it.reportEmpty(callback)
            }
        }
        AdBase.trackLoaded((StringFog.decrypt("", "")))
    }

    /**
     * Splash load failure, timed from SplashAd.showTime, like the splash success path.
     */
    override fun onNoAdError(p0: AdError?) {
        (primary as SplashAd).let {
            CommonUtils.log(StringFog.decrypt("", ""), "${StringFog.decrypt("", "")}${it.sourceTag}${StringFog.decrypt("", "")}${p0!!.code}${StringFog.decrypt("", "")}${p0.desc}")
            val failureTime = System.currentTimeMillis() - SplashAd.showTime
            val record = HashMap<String, Any>(1)
            record[StringFog.decrypt("", "")] = failureTime
            it.reportError(p0, StringFog.decrypt("", ""), record)
            AdBase.trackFail(StringFog.decrypt("", ""))
        }
    }

    /**
     * The reward is passed on only when a listener is attached. Without one, the event is only
     * logged.
     */
    override fun onReward(p0: ATAdInfo?) {
        (primary as BaseRewardVideoAd).let {
            CommonUtils.log(it.getAdPlacement(), "${StringFog.decrypt("", "")}${it.listener}")
            CommonUtils.log(it.getAdPlacement(), "${StringFog.decrypt("", "")}${it.describeAd(p0)}")
            it.listener?.run {
                CommonUtils.log(it.getAdPlacement(), (StringFog.decrypt("", "")))
                onRewarded((StringFog.decrypt("", "")))
            }
        }
    }
    override fun onRewardedVideoAdClosed(p0: ATAdInfo?) {
        (primary as BaseRewardVideoAd).let {
            // Clears eCPM on close, like the interstitial does, so a stale value is not reported
            // with the next load.
            it.ecpm = 0.0
            CommonUtils.log(it.getAdPlacement(), "${StringFog.decrypt("", "")}${it.describeAd(p0)}")
            it.reportAd((StringFog.decrypt("", "")), p0, null)
            val clickPrefix = DailyStats.clickPrefix
            val clickKey = clickPrefix + DailyStats.getDateKey()
            // Reads the counter straight from the preferences, defaulting to 0, so the first close
            // of a day stores 1.
            val nextClick = SpUtils.getInstance().prefs.getInt(clickKey, 0) + 1
            SpUtils.getInstance().putInt(nextClick, "${clickPrefix}${DailyStats.getDateKey()}", false)
            AdBase.trackEvent((StringFog.decrypt("", "")))
            // Preloads the next reward video once the current one is closed.
            it.loadAd()
        }
    }
    override fun onRewardedVideoAdFailed(p0: AdError?) {
        (primary as BaseRewardVideoAd).let {
            CommonUtils.log(it.getAdPlacement(), "${StringFog.decrypt("", "")}${it.sourceTag}${StringFog.decrypt("", "")}${p0!!.code}${StringFog.decrypt("", "")}${p0.desc}")
            val failureTime = System.currentTimeMillis() - BaseRewardVideoAd.lastLoadTime
            val record = HashMap<String, Any>(1)
            record[StringFog.decrypt("", "")] = failureTime
            it.reportError(p0, StringFog.decrypt("", ""), record)
            it.retryCount++
            // Retry with exponential backoff, at most three times.
            if (it.retryCount <= 3) {
                // Same schedule as the interstitial retries: 2 s, then 4 s, then 8 s, and no
                // further attempts after the third.
                val delay = TimeUnit.SECONDS.toMillis(2.0.pow(min(6, it.retryCount).toDouble()).toLong())
                it.handler.postDelayed(com.unity3d.services.banners.view.a_2(it, 17), delay)
            }
        }
    }
    override fun onRewardedVideoAdLoaded() {
        (primary as BaseRewardVideoAd).let {
            it.retryCount = 0
            val holder = secondary as AdInfoHolder
            holder.bidToken = AdBase.nowTimestamp()
            val callback = HashMap<String, Any>(1)
            // Despite its name, this holds the successful load time since
            // BaseRewardVideoAd.lastLoadTime.
            val failureTime = System.currentTimeMillis() - BaseRewardVideoAd.lastLoadTime
            callback[StringFog.decrypt("", "")] = failureTime
            val adStatusInfo = it.rewardVideoAd.checkAdStatus()
            if (adStatusInfo != null) {
                adStatusInfo.atTopAdInfo?.apply {
                    it.ecpm = if (ecpm < 0){ 0.0 } else ecpm
                    CommonUtils.log(it.getAdPlacement(), "${StringFog.decrypt("", "")}${it.describeAd(this)}")
                    it.reportAd((StringFog.decrypt("", "")), this, callback)
                } ?: it.reportEmpty(callback)
            }
            // The holder, with its fresh bid token, is appended to the final log line.
            CommonUtils.log(it.getAdPlacement(), (StringFog.decrypt("", "")) + holder)
        }
    }

    override fun onRewardedVideoAdPlayClicked(p0: ATAdInfo?) {
        (primary as BaseRewardVideoAd).let {
            CommonUtils.log(it.getAdPlacement(), "${StringFog.decrypt("", "")}${it.describeAd(p0)}")
            // Only clicks whose network name matches a tracked keyword raise today's install
            // counter. For example, a stored 2 becomes 3.
            DailyStats.containsTrackedKeyword(p0!!.networkName).takeIf { it }?.run {
                val installPrefix = DailyStats.installPrefix
                val installKey = installPrefix + DailyStats.getDateKey()
                val nextInstall = SpUtils.getInstance().prefs.getInt(installKey, 0) + 1
                SpUtils.getInstance().putInt(nextInstall, "${installPrefix}${DailyStats.getDateKey()}", true)
                CommonUtils.log(it.getAdPlacement(), "${StringFog.decrypt("", "")}$nextInstall")
            }
            it.reportAd((StringFog.decrypt("", "")), p0, null)
        }
    }

    /**
     * Play end carries no work. Rewards arrive through onReward instead.
     */
    override fun onRewardedVideoAdPlayEnd(p0: ATAdInfo?) {}
    /**
     * A failed playback is reported without timing, and a new ad is loaded at once.
     */
    override fun onRewardedVideoAdPlayFailed(p0: AdError?, p1: ATAdInfo?) {
        (primary as BaseRewardVideoAd).let {
            CommonUtils.log(it.getAdPlacement(), "${StringFog.decrypt("", "")}${it.sourceTag}${StringFog.decrypt("", "")}${p0!!.code}${StringFog.decrypt("", "")}${p0.desc}")
            it.reportError(p0, (StringFog.decrypt("", "")), null)
            it.loadAd()
        }
    }
    override fun onRewardedVideoAdPlayStart(p0: ATAdInfo?) {
        (primary as BaseRewardVideoAd).let {
            CommonUtils.log(it.getAdPlacement(), "${StringFog.decrypt("", "")}$p0")
            CommonUtils.log(it.getAdPlacement(), "${StringFog.decrypt("", "")}${it.describeAd(p0)}")
            (secondary as AdInfoHolder).adInfo = p0
        }
        // Tracking, clearing the play flag, reporting and recording the show all happen after the
        // holder is updated.
        AdBase.trackStart((StringFog.decrypt("", "")))
        AdConfigHolder.adPlayStatus = false
        (primary as BaseRewardVideoAd).reportAd((StringFog.decrypt("", "")), p0, null)
        (primary as BaseRewardVideoAd).recordShow(p0)
    }

    /**
     * Both the interface method and a() return the same Bundle, built from secondary's a() and
     * primary as the share content, with the flag set to false.
     */
    override fun getParameters(): Bundle? {
        return m_2.shareParameters((secondary as com.facebook.internal.a_2).a(), primary as ShareContent, false)
    }
    override fun a(): Bundle? {
        return m_2.shareParameters((secondary as com.facebook.internal.a_2).a(), primary as ShareContent, false)
    }


    /**
     * Sets role 1: an empty concurrent map caches the results of the single-argument producer used
     * by lookupSerializer.
     */
    constructor(compute: Getter1) { kind = 1; secondary = compute; primary = ConcurrentHashMap<Any, Any>() }
    constructor(compute: Getter2, kind: Int) {
        this.kind = kind
        // Role 2 caches in a plain concurrent map, and any other role uses a DatabaseGuard.
        // serializerFor expects exactly this pairing, with role 0 on the guard side.
        when (kind) {
            2 -> { secondary = compute; primary = ConcurrentHashMap<Any, Any>() }
            else -> { secondary = compute; primary = DatabaseGuard() }
        }
    }

    /**
     * Each class maps to one Storage entry. Because the result is wrapped, a null serializer is
     * cached too and the producer is not asked again for that class. Under contention, getOrPut
     * may run the producer more than once, but only one entry is kept.
     */
    override fun lookupSerializer(key: KClass<*>): SerializerResult<*>? {
        return (this.primary as ConcurrentHashMap<Any, Storage>)
            .getOrPut(m_2.cacheKey(key)) {
                Storage((this.secondary as Getter1).invoke(key) as SerializerResult<*>?)
            }.serializer
    }
    // Caches the lookup result per class and per list of type arguments.
    fun serializerFor(key: KClass<*>, elemSerializers : ArrayList<*>): Result<SerializerResult<*>?> {
        // Both branches find a per-class ByteArrayPool whose cache is keyed by the argument list.
        // Lists with equal contents share an entry.
        when(this.kind){
            0 -> {
                val serializers = ((this.primary as DatabaseGuard).get(m_2.cacheKey(key)) as ByteArrayPool).cache as ConcurrentHashMap<Any, Result<SerializerResult<*>?>>
                // runCatching stores a thrown exception as a failed Result. A failing lookup is
                // therefore cached and returned again rather than retried.
                return serializers.getOrPut(elemSerializers){ runCatching { (this.secondary as Getter2).invoke(key, elemSerializers) as SerializerResult<*>? } }
            }

            else -> {

                // Creates the per-class pool on first use, then caches the producer's outcome per
                // argument list, in the same way as the branch above.
                return ((this.primary as ConcurrentHashMap<Any, ByteArrayPool>).getOrPut(m_2.cacheKey(key)){ByteArrayPool()}.cache as ConcurrentHashMap<Any, Result<SerializerResult<*>?>>).getOrPut(elemSerializers){ runCatching { (this.secondary as Getter2).invoke(key, elemSerializers) as SerializerResult<*>? }}
            }
        }
    }

    constructor(impl: WorkDatabase_Impl, pt: Int) {
        // Roles 14, 15 and 16 select adapter variants 1, 3 and 6. Any other value selects variant
        // 0, and the value is kept as the role.
        when(pt) {
            14 -> {this.secondary = impl; this.primary = InsertionAdapter(impl,1)}
            15 -> {this.secondary = impl; this.primary = InsertionAdapter(impl,3)}
            16 -> {this.secondary = impl; this.primary = InsertionAdapter(impl,6)}
        else-> {this.secondary = impl; this.primary = InsertionAdapter(impl, 0)}
        }

        this.kind = pt
    }
    /**
     * The insert runs in its own transaction. If it throws, setTransactionSuccessful is skipped,
     * and endTransaction then rolls the insert back.
     */
    fun insertWorkSpec(c:WorkSpec){
        val db: WorkDatabaseSupport = this.secondary as WorkDatabase_Impl
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            (this.primary as InsertionAdapter).insert(c)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }

    }
    fun getTagsForWorkSpec(id:String?): ArrayList<String> {
        val c: WorkDatabaseSupport = this.secondary as WorkDatabase_Impl
        // One placeholder: the statement is acquired for a single bound argument and must be
        // released once the query is done.
        val rw = SqlStatement.acquire(1,"SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?")
        if(id == null){
            // Binding null makes the SQL equality test never true, so a null id yields an empty
            // list.
            rw.bindNull(1)
        } else {
            rw.bindString(1, id)
        }
        c.assertNotSuspendingTransaction()
        val cursor: Cursor = c.query(rw)
        try {
            // The cursor's row count sizes the list up front. DISTINCT keeps duplicate tags out.
            val mutableList : ArrayList<String> = ArrayList(cursor.count)
            while(cursor.moveToNext()){
                mutableList.add(cursor.getString(0))
            }
            return mutableList
        } finally {
            // Closing the cursor and releasing the statement in finally runs on return and on
            // error alike, so neither is leaked.
            cursor.close()
            rw.release()
        }
    }
    /**
     * Returns the ids of work specs that list the given id as a prerequisite. A null id matches
     * nothing, as in the tag query.
     */
    fun getDependentIds(id:String?): ArrayList<String> {
        val db: WorkDatabaseSupport = this.secondary as WorkDatabase_Impl
        val c = SqlStatement.acquire(1,"SELECT work_spec_id FROM dependency WHERE prerequisite_id=?")
        if(id==null) c.bindNull(1) else c.bindString(1, id)
        db.assertNotSuspendingTransaction()
        val cursor : Cursor = db.query(c)
        try {
            val arr : ArrayList<String> = ArrayList(cursor.count)
            while (cursor.moveToNext())
                arr.add(cursor.getString(0))
            return arr
        }finally {
            cursor.close()
            c.release()
        }
    }
    /**
     * Returns null when no row has the key or when the stored long_value is NULL. Only the first
     * row is read.
     */
    fun getLongPreference(key: String): Long? {
        val db: WorkDatabaseSupport = this.secondary as WorkDatabase_Impl
        var r: Long? = null
        val rw = SqlStatement.acquire(1,"SELECT long_value FROM Preference where `key`=?")
        rw.bindString(1, key)
        db.assertNotSuspendingTransaction()
        val c = db.query(rw)

        try {
            if (c.moveToFirst() && !c.isNull(0)) {
                r = c.getLong(0)
            }
            return r
        } finally {
            c.close()
            rw.release()
        }
    }
    /**
     * Role 4: primary is the log tag and secondary the threshold level.
     */
    constructor(s : String, logLevel: LogLevel) {
        this.primary = ""+s;this.secondary = logLevel;this.kind = 4;
    }
    fun logInfo(message : String?, vararg oString : Any?) {
        val tag = this.primary as String?
        val logLevel = LogLevel.INFO
        // Logs only when the configured level's ordinal is at or above that of INFO. Otherwise the
        // call does nothing.
        if ((secondary as LogLevel).ordinal >= logLevel.ordinal) {
            // A null message logs the text "null". Formatting is applied only when arguments are
            // given, so a message containing % without arguments is logged as-is.
            val processedMsg =
                if (message == null) "null"
                else if (oString.isNotEmpty()) String.format(message, *oString) else message
            // Log.i truncates long messages, so emit them in 1000-character chunks.
            if (processedMsg.length > 1000) {
                Log.i(tag, processedMsg.substring(0, 1000))
                // The rest is logged by a recursive call without arguments, so it is not formatted
                // a second time. For example, 2500 characters are emitted as chunks of 1000, 1000
                // and 500.
                logInfo(processedMsg.substring(1000))
            } else {
                Log.i(tag, processedMsg)
            }
        }

    }
    /**
     * Splash role 7: the holder gets the ad's source tag as its app id, plus a fixed slot id.
     */
    constructor(ad:SplashAd){
        this.primary = ad
        this.secondary = AdInfoHolder()
        this.secondary.appId = ad.sourceTag
        this.secondary.slotId = StringFog.decrypt("","")
        kind = 7
    }
    /**
     * Interstitial role 8, set up the same way as the splash holder.
     */
    constructor(ad:InterstitialAdBase){
        this.primary = ad
        this.secondary = AdInfoHolder()
        this.secondary.appId = ad.sourceTag
        this.secondary.slotId = StringFog.decrypt("","")
        kind = 8
    }


    /**
     * Reward-video role 10, set up the same way as the other ad holders.
     */
    constructor(ad: BaseRewardVideoAd){
        this.primary = ad
        this.secondary = AdInfoHolder()
        this.secondary.appId = ad.sourceTag
        this.secondary.slotId = StringFog.decrypt("","")
        this.kind = 10
    }
    constructor(context: Context){
        // Role 11: private SharedPreferences paired with a PreferenceFactory.
        this.secondary = context.getSharedPreferences("odt_storage", Context.MODE_PRIVATE)
        this.primary = PreferenceFactory(9)
        kind = 11
    }

    constructor(e: EditText) {
        this.secondary = e
        this@CallbackHolder.primary = TextWatcherAdapter(e)
        // The adapter is attached as a watcher before the editable factory is swapped, so it is
        // already in place when the new factory takes effect.
        e.addTextChangedListener(this@CallbackHolder.primary as TextWatcher)
        // Shared editable factory, created once under its lock.
        if (EditableFactoryHolder.instance == null) {
            synchronized(EditableFactoryHolder.lock) {
                // A second check inside the lock stops two threads that passed the outer check
                // from both creating the factory.
                if (EditableFactoryHolder.instance == null) {
                    val editableFactoryHolder = EditableFactoryHolder()
                    try {
                        EditableFactoryHolder.watcherClass = Class.forName("android.text.DynamicLayout\$ChangeWatcher", false,
                            EditableFactoryHolder::class.java.classLoader)
                    } catch (ignored: Throwable) {
                    }
                    EditableFactoryHolder.instance = editableFactoryHolder
                }
            }
        }
        // Every EditText set up through this path shares one factory instance.
        e.setEditableFactory(EditableFactoryHolder.instance)

        kind = 3
    }


}
