/*
 * Runs one of many small jobs on whatever thread executes this Runnable, with taskType choosing
 * the job and first and second carrying its two arguments. The jobs cover input filling, upload
 * retry bookkeeping, two timed advertising-id lookups, view-tree indexing with a repeating timer
 * and hash-based upload skipping, access-token refresh, event caching with threshold or delayed
 * flushing, and detection of which SDK libraries are on the classpath. Many other branches only
 * pass both arguments to a static helper. The shared state sits outside this class: the
 * UploadQueue buffer and counter, the ViewIndexer timer and treeHash, the scheduler holder on a
 * GaidRequest, and the event cache and its pending flush handle. Branches 0, 6, 7, 8, 17, 18 and
 * 21 first check whether CrashShield has disabled the owning class, and then report any throwable
 * to CrashShield instead of letting it escape.
 */
package app.events

import android.app.job.JobParameters
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.util.Pair
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.j0_2
import androidx.lifecycle.DispatchQueue
import app.ads.AdConfigHolder
import app.attribution.EventRequest
import app.crash.CrashShield
import app.delegate.GaidCallable
import app.delegate.GaidCallback
import app.delegate.GaidRequest
import app.delegate.GaidResult
import app.dispatch2.ReportOptions
import app.engine.util.IdResult
import app.requests.RequestBuilder
import app.storage.DatabaseGuard
import app.tracking.EventTracker
import app.tracking.IndexingTask
import app.tracking.ViewIndexer
import app.tracking3.Logger
import app.tracking3.StringUtils
import app.upload.UploadQueue
import app.util.Charsets
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.p2
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener
import com.applovin.sdk.AppLovinAd
import com.facebook.AccessToken
import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.AppEvent
import com.facebook.appevents.AppEventsLogger.FlushBehavior
import com.facebook.appevents.FlushReason
import com.facebook.appevents.j_2
import com.facebook.appevents.k_2
import com.facebook.appevents.n_2
import com.facebook.d0_2
import com.facebook.e0_2
import com.facebook.internal.p0_2
import com.facebook.internal.q1_2
import com.facebook.u_2
import com.facebook.y_2
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.common.cache.RemovalListener
import com.google.common.cache.RemovalListeners
import com.google.common.cache.RemovalNotification
import com.ironsource.environment.thread.IronSourceThreadManager
import com.ironsource.sdk.controller.v_2
import com.mbridge.msdk.config.component.wei.WeiCpt
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Date
import java.util.Timer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Values 0 to 27 select their own branch, and any other taskType falls to the last branch, which
 * treats first and second as a bitmap array and an image view.
 */
class TaskRunner(
    val taskType: Int,
    val first: Any?,
    val second: Any?
) : Runnable {
  override fun run() {
    // Each branch casts first and second without checking them, so a payload of the wrong type
    // throws ClassCastException out of run. The try blocks that report to CrashShield catch that
    // only if the cast sits inside them.
    when (taskType) {
      0 -> {
        val (view, options) = first as View to second as ReportOptions
        if (CrashShield.isDisabled(ReportOptions::class.java)) {
          return
        }
        try {
          // Only EditText views are filled; a view of any other type passes through with nothing
          // done.
          if (view is EditText) {
            options.fillEditText(view)
          }
        } catch (throwable: Throwable) {
          CrashShield.report(ReportOptions::class.java, throwable)
        }
      }

      1 -> {
        val (jobInfo, pendingJobs) = first as j0_2 to second as Runnable
        // The finally still calls jobInfo.a() when pendingJobs throws, and the early return inside
        // the try does not skip it.
        try {
          pendingJobs.run()
          return
        } finally {
          jobInfo.a()
        }
      }

      2 -> {
        val (queue, task) = first as DispatchQueue to second as Runnable
        DispatchQueue.a(queue, task)
      }

      3 -> {
        // statusCode is nullable; a null code is in neither set, so it goes the same way as an
        // unknown code.
        val (statusCode, events) = first as Int? to second as List<*>
        // Codes in sentCodes are ignored.
        val sent = statusCode in UploadQueue.sentCodes
        if (sent) {
          return
        }
        // A code in neither set leaves the buffer and flushCount unchanged, and this batch is not
        // put back.
        val retry = statusCode in UploadQueue.retryCodes
        if (retry) {
          // Retry codes put their entries back at the front of the buffer up to five times in a
          // row. The sixth time the buffer is cleared and the count reset.
          if (UploadQueue.flushCount >= 5) {
            UploadQueue.eventBuffer().clear()
            UploadQueue.flushCount = 0
          } else {
            // Inserting at index 0 keeps the returned batch ahead of newer buffered events, in its
            // own order. For example, with flushCount at 4 the batch is re-added and the count
            // becomes 5, and the next retry code clears the buffer.
            UploadQueue.eventBuffer().addAll(0, events)
            UploadQueue.flushCount++
          }
        }
      }


      4 -> {
        // Branch 4 tries up to request.retries times to get the id through GaidCallable on a
        // scheduled executor, waiting at most timeoutMillis for each attempt, and reports the
        // first non-empty id or a failure to the callback.
        val (request, callback) = first as GaidRequest to second as GaidCallback
        var gaid = ""
        val fetchStartTime = SystemClock.elapsedRealtime()
        var fetchDuration = 0L
        var limitAdTracking = false
        var fetchAttemptCount = 0
        // If retries is zero or negative, the loop never runs, gaid stays empty and the callback
        // gets onFailure.
        for (attempt in 1..request.retries) {
          // Each attempt waits longer than the one before
          request.timeoutMillis *= attempt
          Logger.debug(
              "GaidUtil",
              "getGaidByAdvert 第" + attempt + "次获取 getGaidTimeout:" + request.timeoutMillis + " maxGetTimes:" + request.retries
          )
          fetchAttemptCount = attempt
          val gaidRequestStart = SystemClock.elapsedRealtime()
          val context = request.context
          val gaidTimeoutMs = request.timeoutMillis
          val gaidTask = GaidCallable(request, context)
          // A double-checked lock on the GaidRequest class makes sure that runners racing on the
          // same request object create only one scheduler holder for it.
          if (request.schedulerHolder == null) {
            synchronized(GaidRequest::class.java) {
              if (request.schedulerHolder == null) {
                request.schedulerHolder = cn.thinkingdata.analytics.tasks.a_2(11)
              }
            }
          }
          val executor = request.schedulerHolder.Y as ScheduledThreadPoolExecutor
          val fetchGaidTimeout =
              executor.schedule(GaidCallable(gaidTask, 1), 0L, TimeUnit.MILLISECONDS)
          val gaidResult = try {
            // A timeout, an interruption or a failure inside the task lands in the catch, gives
            // null and counts as a failed attempt, so the loop goes on.
            fetchGaidTimeout.get(gaidTimeoutMs, TimeUnit.MILLISECONDS) as GaidResult?
          } catch (e1: Exception) {
            Logger.errorWithThrowable(
                "GaidUtil",
                "runSyncInPlayAdIdSchedulerWithTimeout error",
                e1
            )
            null
          }
          // A null result and an empty gaid both count as failure; the first non-empty gaid ends
          // the loop.
          if (StringUtils.isNotNull(gaidResult) && StringUtils.isNotEmpty(gaidResult!!.gaid)) {
            gaid = gaidResult.gaid
            limitAdTracking = gaidResult.limitAdTracking
            fetchDuration = SystemClock.elapsedRealtime() - gaidRequestStart
            Logger.debug(
                "GaidUtil",
                "getGaidByAdvert 第" + attempt + "次获取 获取完成 获取时间:" + fetchDuration + " gaid:" + gaid
            )
            break
          }
        }
        if (StringUtils.isNotEmpty(gaid)) {
          val result = GaidResult()
          result.gaid = gaid
          result.status = "close"
          result.limitAdTracking = limitAdTracking
          // elapsedMs runs from fetchStartTime across all attempts, while durationMs covers only
          // the attempt that succeeded. For example, a first attempt timing out at 1000 ms and a
          // second one succeeding in 200 ms give about 1200 and 200.
          result.elapsedMs = SystemClock.elapsedRealtime() - fetchStartTime
          result.durationMs = fetchDuration
          result.attempts = fetchAttemptCount
          // The tag "2" marks this executor-based path; branch 5 tags its results "1".
          result.method = "2"
          callback.onSuccess(result)
        } else {
          callback.onFailure("")
        }
      }

      5 -> {
        val (request, gaidCallback) = first as IdResult to second as GaidCallback
        // Branch 5 reads the id through AdConfigHolder. It uses scope as the number of attempts,
        // durationMs as the compounding timeout and appSetId as the Context.
        val maxRetryCount = request.scope
        Logger.debug("GaidUtil", "getGaidByGms start get GAID.")
        val overallStart = SystemClock.elapsedRealtime()
        var retrievedId: String? = ""
        var retrievalDuration = 0L
        var attemptsMade = 0
        var hasLimitTracking = false
        var retryCount = 1
        while (retryCount <= maxRetryCount) {
          try {
            // Each attempt waits longer than the one before
            request.durationMs = retryCount * request.durationMs
            Logger.debug(
                "GaidUtil",
                "getGaidByGms 第" + retryCount + "次获取 getGaidTimeout:" + request.durationMs + " maxGetTimes:" + maxRetryCount
            )
            attemptsMade = retryCount
            val attemptStartTime = SystemClock.elapsedRealtime()
            val adIdInfo =
                AdConfigHolder.fetchAdIdInfo(request.appSetId as Context, request.durationMs)
            // These casts sit inside the try, so a null or wrongly typed field throws and is
            // logged and reported like any other failed fetch, and the loop goes to the next
            // attempt.
            hasLimitTracking = adIdInfo.isOptOut as Boolean
            val cachedId = adIdInfo.gaid as String?
            if (StringUtils.isNotEmpty(cachedId)) {
              retrievedId = cachedId
              retrievalDuration = SystemClock.elapsedRealtime() - attemptStartTime
              Logger.debug(
                  "GaidUtil",
                  "getGaidByGms 第" + retryCount + "次获取 获取完成 获取时间:" + retrievalDuration + " gaid:" + retrievedId
              )
              break
            }
          } catch (e1: Exception) {
            Logger.debugWithException("GaidUtil", "getGaidByGms err", e1)
            // Each failed attempt sends its own event 20020 with the exception text and the
            // function name, so three failing attempts send three events.
            n_2(20020).also { event ->
              event.n("record_msg", e1.toString())
              event.n("function_name", "getGaidByGms")
            }.k()
          }
          retryCount++
        }
        // hasLimitTracking holds the value from the last attempt that read it, but it reaches the
        // callback only when an id was found.
        if (StringUtils.isNotEmpty(retrievedId)) {
          val result = GaidResult()
          result.gaid = retrievedId
          result.status = "close"
          result.limitAdTracking = hasLimitTracking
          result.elapsedMs = SystemClock.elapsedRealtime() - overallStart
          result.durationMs = retrievalDuration
          result.attempts = attemptsMade
          result.method = "1"
          gaidCallback.onSuccess(result)
        } else {
          gaidCallback.onFailure("")
        }
      }

      6 -> {
        val (eventName, params) = first as String to second as Bundle
        if (CrashShield.isDisabled(EventTracker::class.java)) {
          return
        }
        try {
          val context = u_2.a()
          // A new k_2 is built on every run from the context that u_2.a() returns, and the named
          // event and its bundle go through it.
          k_2(context, null).d(eventName, params)
        } catch (throwable: Throwable) {
          CrashShield.report(EventTracker::class.java, throwable)
        }
      }

      7 -> {
        val (indexer, task) = first as ViewIndexer to second as IndexingTask
        if (CrashShield.isDisabled(ViewIndexer::class.java)) {
          return
        }
        try {
          try {
            val oldTimer = indexer.timer
            // The old timer is cancelled first so only one repeating job runs per indexer.
            if (oldTimer != null) {
              oldTimer.cancel()
            }
            // Clearing treeHash makes branch 8 treat any non-null hash as new, so the first tree
            // after rescheduling is always uploaded.
            indexer.treeHash = null
            val timer = Timer()
            // The task starts at once and then repeats every 1000 ms on the timer's own thread
            // until that timer is cancelled.
            timer.scheduleAtFixedRate(
                task,
                0, 1000
            )
            indexer.timer = timer
          } catch (e1: Exception) {
            Log.e(ViewIndexer.TAG, "Error scheduling indexing job", e1)
          }
        } catch (throwable: Throwable) {
          CrashShield.report(ViewIndexer::class.java, throwable)
        }
      }

      8 -> {
        val (tree, indexer) = first as String to second as ViewIndexer
        if (CrashShield.isDisabled(ViewIndexer::class.java)) {
          return
        }
        try {
          // The hash is taken over the tree encoded with Charsets.DEFAULT, so the same tree text
          // always gives the same digest.
          val bytes = tree.toByteArray(Charsets.DEFAULT)
          var hash: String? = null
          try {
            val md = MessageDigest.getInstance("MD5")
            md.update(bytes)
            val digest = md.digest()
            val builder = StringBuilder()
            val length = digest.size
            for (index in 0 until length) {
              // Each byte becomes two hex digits, high nibble first. Masking with 15 removes sign
              // extension: byte -85 gives (-85 shr 4) and 15 = 10, which is "a", and -85 and 15 =
              // 11, which is "b". Leading zeros are kept, so a 16-byte digest always gives 32
              // characters.
              val high = Integer.toHexString(digest[index].toInt() shr 4 and 15)
              builder.append(high)
              val low = Integer.toHexString(digest[index].toInt() and 15)
              builder.append(low)
            }
            hash = builder.toString()
          } catch (e1: NoSuchAlgorithmException) {
          }
          val accessTokenDate = AccessToken.m0
          val accessToken = DatabaseGuard.getCurrentAccessToken()
          // Only upload when the view tree changed since the last upload
          if (hash == null || hash != indexer.treeHash) {
            // upload receives the new hash together with the request built from the tree, the
            // current access token and u_2.b().
            indexer.upload(RequestBuilder.buildIndexingRequest(tree, accessToken, u_2.b()), hash)
          }
        } catch (throwable: Throwable) {
          CrashShield.report(ViewIndexer::class.java, throwable)
        }
      }

      9 -> {
        // Branches 9 to 15 only pass both arguments, unchanged, to static helpers on the named ad
        // classes.
        val (activity, type) = first as AppLovinFullscreenActivity to second as Long
        AppLovinFullscreenActivity.e(activity, type)
      }

      10 -> {
        val (activity, shouldDelay) = first as AppLovinFullscreenActivity to second as p2
        AppLovinFullscreenActivity.f(activity, shouldDelay)
      }

      11 -> {
        val (immediate, queue) = first as com.applovin.impl.adview.a_2 to second as MotionEvent
        com.applovin.impl.adview.a_2.a(immediate, queue)
      }

      12 -> {
        val (alert, button) = first as com.applovin.impl.adview.a_2 to second as WebView
        com.applovin.impl.adview.a_2.t(alert, button)
      }

      13 -> {
        val (interval, ad) = first as com.applovin.impl.adview.a_2 to second as AppLovinAd
        com.applovin.impl.adview.a_2.p(interval, ad)
      }

      14 -> {
        val (nativeAd, clickData) = first as com.applovin.impl.sdk.nativeAd.b_2 to second as AppLovinNativeAdImpl
        com.applovin.impl.sdk.nativeAd.b_2.e(nativeAd, clickData)
      }

      15 -> {
        val (listener, ad) = first as AppLovinAdapterAdViewListener to second as AppLovinAd
        AppLovinAdapterAdViewListener.a(listener, ad)
      }

      16 -> {
        val (callbacks, result) = first as ArrayList<*> to second as d0_2
        // Each stored callback is called with its paired e0_2 value before any pending token
        // refresh in result is applied.
        for (callbackEntry in callbacks) {
          val callbackPair = callbackEntry as Pair<*, *>
          (callbackPair.first as y_2).a(callbackPair.second as e0_2)
        }
        for (pendingRefresh in result.e0) {
          val refresh = pendingRefresh as com.facebook.d
          val refreshResult = refresh.a
          val originalToken = refresh.b
          val permissionsCallSucceeded = refresh.c
          val permissions = refresh.d
          val declinedPermissions = refresh.e
          val expiredPermissions = refresh.f
          val refreshInProgress = refresh.g.d
          val newTokenString = refreshResult.c as String?
          val expiresAt = refreshResult.a
          val dataAccessExpiration = refreshResult.e as Long?
          val graphDomain = refreshResult.d as String?
          try {
            val manager = com.facebook.f_2.f
            if (manager.getManager().c != null) {
              val currentToken = manager.getManager().c
              // The === compares j0 by reference, not by content. A refresh is applied only while
              // the current token still holds that same j0, and only if the permissions call
              // succeeded, a new token string arrived or expiresAt is nonzero.
              if (currentToken?.j0 === originalToken.j0 &&
                  (permissionsCallSucceeded.get() || newTokenString != null || expiresAt != 0)
              ) {
                var expirationDate: Date = originalToken.X
                // a is read as absolute epoch seconds and b as seconds from now. For example, a =
                // 0 and b = 3600 give now plus 3,600,000 ms; when both are 0, the original expiry
                // stays.
                if (refreshResult.a != 0) {
                  expirationDate = Date(refreshResult.a * 1000L)
                } else if (refreshResult.b != 0) {
                  expirationDate = Date(refreshResult.b * 1000L + Date().time)
                }
                // Each field the refresh did not return falls back to originalToken. The three
                // permission sets are replaced only when permissionsCallSucceeded is true, and
                // then even if the new sets are empty.
                val refreshedToken = AccessToken(
                    newTokenString ?: originalToken.f0,
                    originalToken.i0,
                    originalToken.j0,
                    if (!permissionsCallSucceeded.get()) originalToken.Y else permissions,
                    if (!permissionsCallSucceeded.get()) originalToken.Z else declinedPermissions,
                    if (!permissionsCallSucceeded.get()) originalToken.e0 else expiredPermissions,
                    originalToken.g0,
                    expirationDate,
                    Date(),
                    if (dataAccessExpiration != null) Date(dataAccessExpiration * 1000L) else originalToken.k0,
                    graphDomain ?: originalToken.l0
                )
                manager.getManager().c(refreshedToken, true)
              }
            }
          } finally {
            // The in-progress flag is cleared even when the lookup or the token construction
            // throws, so a later refresh is not blocked.
            refreshInProgress.set(false)
          }
        }
      }

      17 -> {
        val (accessKey, appEvent) = first as AccessTokenAppIdPair to second as AppEvent
        if (CrashShield.isDisabled(com.facebook.appevents.i_2::class.java)) return
        try {
          // The event is added while holding the cache's lock; if the cache returns null for
          // accessKey, the event is dropped without an error.
          synchronized(com.facebook.appevents.i_2.c) {
            val cache = com.facebook.appevents.i_2.c.d(accessKey)
            cache?.a(appEvent)
          }
          // An immediate flush happens only when flush behavior is not EXPLICIT_ONLY and the
          // cached count exceeds i_2.b. Otherwise a flush is scheduled 15 seconds ahead, and the
          // null check on i_2.e stops a second one from being queued while one is still pending.
          if (EventRequest.getFlushBehavior() != FlushBehavior.EXPLICIT_ONLY &&
              com.facebook.appevents.i_2.c.c() > com.facebook.appevents.i_2.b
          ) {
            com.facebook.appevents.i_2.d(FlushReason.EVENT_THRESHOLD)
          } else if (com.facebook.appevents.i_2.e == null) {
            com.facebook.appevents.i_2.e = com.facebook.appevents.i_2.d_3
                .schedule(com.facebook.appevents.i_2.f, 15L, TimeUnit.SECONDS)
          }
        } catch (throwable: Throwable) {
          CrashShield.report(com.facebook.appevents.i_2::class.java, throwable)
        }
      }

      18 -> {
        val (eventKey, bundleQueue) = first as AccessTokenAppIdPair to second as com.facebook.appevents.q_2
        if (CrashShield.isDisabled(com.facebook.appevents.i_2::class.java)) return
        try {
          j_2.a(eventKey, bundleQueue)
        } catch (throwable: Throwable) {
          CrashShield.report(com.facebook.appevents.i_2::class.java, throwable)
        }
      }

      19 -> {
        val (context, logger) = first as Context to second as k_2
        val facebookLibs = Bundle()
        // classNames and paramNames line up by position: entry i of one goes with entry i of the
        // other, and each holds eleven entries.
        val classNames = arrayOf(
            "com.facebook.core.Core",
            "com.facebook.login.Login",
            "com.facebook.share.Share",
            "com.facebook.places.Places",
            "com.facebook.messenger.Messenger",
            "com.facebook.applinks.AppLinks",
            "com.facebook.marketing.Marketing",
            "com.facebook.gamingservices.GamingServices",
            "com.facebook.all.All",
            "com.android.billingclient.api.BillingClient",
            "com.android.vending.billing.IInAppBillingService"
        )
        val paramNames = arrayOf(
            "core_lib_included",
            "login_lib_included",
            "share_lib_included",
            "places_lib_included",
            "messenger_lib_included",
            "applinks_lib_included",
            "marketing_lib_included",
            "gamingservices_lib_included",
            "all_lib_included",
            "billing_client_lib_included",
            "billing_service_lib_included"
        )
        // One bit per library found on the classpath
        var index = 0
        var bitmask = 0
        var nextIndex: Int
        // The loop covers indexes 0 through 10; after index 10, nextIndex is 11 and the break
        // fires. For example, if only the first two classes are present, bitmask is 3 and two
        // params are set to 1.
        do {
          nextIndex = index + 1
          val className = classNames[index]
          val paramName = paramNames[index]
          try {
            Class.forName(className)
            // A class that is found sets its param to 1 and its bit; a missing class leaves the
            // param out of the bundle rather than setting it to 0.
            facebookLibs.putInt(paramName, 1)
            bitmask = bitmask or (1 shl index)
          } catch (_: ClassNotFoundException) {
          }
          if (nextIndex > 10) break
          index = nextIndex
        } while (true)
        val preferences = context.getSharedPreferences(
            "com.facebook.sdk.appEventPreferences",
            Context.MODE_PRIVATE
        )
        // The initialize event is logged only when the mask differs from the stored one, so it
        // fires once for each change in the set of included libraries. If no library is found and
        // nothing is stored, the default 0 matches and nothing is logged.
        if (preferences.getInt("kitsBitmask", 0) != bitmask) {
          val editor = preferences.edit()
          editor.putInt("kitsBitmask", bitmask)
          editor.apply()
          logger.f(facebookLibs, "fb_sdk_initialize")
        }
      }

      20 -> {
        val (first, second) = first as p0_2 to second as q1_2
        try {
          (first.b as Runnable).run()
        } finally {
          second.a(first)
        }
      }

      21 -> {
        val (eventName, heartbeatBundle) = first as com.facebook.login.q_2 to second as Bundle
        if (CrashShield.isDisabled(com.facebook.login.q_2::class.java)) return
        try {
          // The bundle is logged through the eventLogger of the q_2 instance under the fixed name
          // fb_mobile_login_heartbeat.
          eventName.eventLogger.logEvent(heartbeatBundle, "fb_mobile_login_heartbeat")
        } catch (throwable: Throwable) {
          CrashShield.report(com.facebook.login.q_2::class.java, throwable)
        }
      }

      22 -> {
        val (service, params) = first as JobInfoSchedulerService to second as JobParameters
        JobInfoSchedulerService.a(service, params)
      }

      23 -> {
        // The casts to Any are unchecked, so wrong key or value types show up only inside the
        // listener's own code.
        val listener = first as RemovalListener<Any, Any>
        val notification = second as RemovalNotification<Any, Any>
        listener.onRemoval(notification)
      }

      24 -> {
        val (task, latch) = first as Runnable to second as CountDownLatch
        IronSourceThreadManager.b(task, latch)
      }

      25 -> {
        val (sdkRefreshManager, str) = first as v_2 to second as String
        v_2.e(sdkRefreshManager, str)
      }

      26 -> {
        val (value, id) = first as v_2.s_2 to second as String
        v_2.s_2.b(value, id)
      }

      27 -> {
        val (wei, param) = first as WeiCpt to second as com.mbridge.msdk.config.component.wei.model.a_2
        WeiCpt.g(wei, param)
      }

      else -> {
        val (bitmaps, imageView) = first as Array<Bitmap> to second as ImageView
        // The cast to a nullable Bitmap array changes only the static type; the same array is
        // passed on with the view.
        com.mbridge.msdk.config.dynamic.utils.image.b_2.b(bitmaps as Array<Bitmap?>, imageView)
      }
    }
  }
}
