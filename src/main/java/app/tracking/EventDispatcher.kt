/*
 * Routes unrelated SDK callbacks through one class: each constructor captures two values in first
 * and second, and whichever interface method the caller invokes casts them to the types that
 * callback expects. Kind picks a branch only in execute, which chooses between two Uploader
 * helpers, and in onProductDetailsResponse, which either launches a purchase flow or reports
 * product prices. The other callbacks ignore kind and depend on the caller having stored matching
 * values, since a mismatch throws ClassCastException. Retry delays for topic subscription and
 * billing reconnection grow as powers of two up to 64 seconds, with counters kept in
 * RetryScheduler and BillingHolder.
 */
package app.tracking

import ads.bridge.BillingHolder
import ads.bridge.CacheReader
import ads.bridge.PurchaseEvent
import android.view.MotionEvent
import androidx.arch.core.util.Function
import androidx.recyclerview.widget.v_2
import app.analytics2.EventSender
import app.attribution.CommonUtils
import app.tracking3.StringCallback
import ml.DownloadSlave
import ml.SlaveListener
import instrument.CompletionListener
import app.tracking2.EventListCallback
import app.tracking3.Logger
import app.retry.RetryScheduler
import app.crash.CrashShield
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.QueryProductDetailsResult
import com.applovin.impl.j5_2
import com.facebook.h0_2
import com.facebook.internal.c0_2
import com.facebook.internal.q0_2
import com.facebook.p_2
import com.facebook.u_2
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.common.collect.ImmutableList
import com.unity3d.player.StringFog
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow
import com.vungle.ads.fpd.StringSteps

/**
 * Shared callback holder: [kind] selects the behaviour, [first] and [second] carry the captured values.
 */
class EventDispatcher(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Function<j5_2, Any?>,
    SynchronizationGuard.CriticalSection<Any?>, OnCompleteListener<Void>,
    ProductDetailsResponseListener, CompletionListener, EventListCallback, StringCallback {

    /**
     * Builds kind 7 with productType in first and productId in second, the layout the
     * price-reporting branch of onProductDetailsResponse reads; the messaging argument is not
     * stored.
     */
    constructor(messaging: com.google.firebase.messaging.b_2, productId: String, productType: String) :
            this(7, productType, productId)

    /**
     * Builds kind 5 with the callback in first and the topic in second, the layout onComplete
     * reads when a topic subscription finishes.
     */
    constructor(topic: String, callback: p_2) : this(5, callback, topic)

    /**
     * Forwards first, second cast to MotionEvent, and the input to a static helper and returns its
     * result without checking kind.
     */
    override fun apply(input: j5_2): Any? =
        com.applovin.impl.sdk.ad.b_2.s(
            first as com.applovin.impl.sdk.ad.b_2,
            second as MotionEvent,
            input
        )

    /**
     * Passes the string stored in second to the object in first; the received value is not used.
     */
    override fun accept(value: String) {
        (first as q0_2).d(second as String)
    }

    /**
     * Runs inside a synchronization guard: kind 3 passes second as an Iterable to Uploader.e, and
     * every other kind passes it as a HashMap to Uploader.h.
     */
    override fun execute(): Any? {
        return when (kind) {
            3 -> Uploader.e(first as Uploader, second as Iterable<*>)
            else -> Uploader.h(first as Uploader, second as HashMap<*, *>)
        }
    }

    /**
     * Attaches the listener and the downloaded file to the slave before running its completion, so
     * the completion sees both; with no completion set, only the fields change.
     */
    override fun onFileReady(file: File) {
        val slave = first as DownloadSlave
        val listener = second as SlaveListener
        slave.listener = listener
        slave.file = file
        val completion = slave.completion ?: return
        completion.run()
    }

    /**
     * Sets element 0 of the shared array when at least one event came back, and counts down the
     * latch in finally so a waiting thread is released even if logging throws; a null or empty
     * list leaves the flag untouched.
     */
    override fun onResult(list: ArrayList<*>?) {
        val seenFlag = first as BooleanArray
        val latch = second as CountDownLatch
        try {
            if (list != null && list.isNotEmpty()) {
                seenFlag[0] = true
                Logger.debug(
                    "InstallManager",
                    "Found ${list.size} _appInstall event(s) in database"
                )
            }
        } finally {
            latch.countDown()
        }
    }

    /**
     * Logs the subscription result, tracks an event on success, and on failure schedules another
     * attempt for the same topic and callback.
     */
    override fun onComplete(task: Task<Void>) {
        val topic = second as String
        val callback = first as p_2

        CommonUtils.logInfoWithTag(
            "FcmFactory",
            v_2.u("subscribeToTopic topic: ", topic, ", result: ").append(task.isSuccessful).toString()
        )
        // Read once for logging and tracking; the retry logic below queries task.isSuccessful
        // again and gets the same outcome.
        val success = task.isSuccessful
        val callbackName = callback.name
        val tag = CacheReader.tag
        val builder = StringBuilder()
        StringSteps.appendBetween("", "", builder, callbackName)
        CommonUtils.logInfoWithTag(
            tag,
            builder.append(StringFog.decrypt("", "")).append(success).toString()
        )

        if (success) {
            val map = HashMap<String, Any?>(5)
            map[StringFog.decrypt("", "")] = callbackName
            map[StringFog.decrypt("", "")] = true
            EventSender.trackEventWithMap(StringFog.decrypt("", ""), map)
        }

        if (task.isSuccessful) {
            // A success resets the shared counter, so the next failure starts again at a 2 second
            // delay.
            RetryScheduler.retryCount = 0
        }

        if (!task.isSuccessful) {
            var count = RetryScheduler.retryCount
            // The check runs before the increment, so consecutive failures get seven retries
            // (counter 1 through 7) and the eighth failure schedules nothing.
            if (count <= 6) {
                count++
                RetryScheduler.retryCount = count
                // Exponential back-off, capped at 2^6 seconds
                val delay =
                    TimeUnit.SECONDS.toMillis(2.0.pow(min(6, RetryScheduler.retryCount)).toLong())
                // Worked example: the third consecutive failure sets the counter to 3, so 2^3
                // gives 8 seconds, 8000 ms; from the sixth on the delay stays at 64 seconds. The
                // runnable receives the same topic and callback.
                RetryScheduler.handler.postDelayed(
                    com.brilano.sdk.debug.contract.debuggerinfo.TaskRunnable(14, topic, callback),
                    delay
                )
            }
        }
    }

    /**
     * Kind 6 turns the first returned product into a purchase flow for the captured event; any
     * other kind reports each product's price through sendProductPrice, sending an empty price
     * when the query fails or returns nothing.
     */
    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        productDetailsResult: QueryProductDetailsResult
    ) {
        when (kind) {
            6 -> {
                val purchaseEvent = first as PurchaseEvent
                val callback = second as cn.thinkingdata.analytics.autotrack.PurchaseCallback
                val tag = BillingHolder.tag

                CommonUtils.logInfoWithTag(
                    tag,
                    StringFog.decrypt("", "") + billingResult
                )

                // Code and message are stored on the event before branching, so the failure
                // callback below can read them.
                val code = billingResult.responseCode
                val message = zzc.zzl(code)
                purchaseEvent.responseCode = code
                purchaseEvent.debugMessage = message

                // Code 0 is BillingResponseCode.OK in the Play Billing Library.
                if (code == 0) {
                    val productDetailsList = productDetailsResult.productDetailsList
                    if (productDetailsList.isNotEmpty()) {
                        // Only the first product is purchased; any further entries in the list are
                        // ignored.
                        val product = productDetailsList[0]

                        // Stored in shared BillingHolder state, overwriting any earlier value.
                        BillingHolder.productType = product.productType
                        CommonUtils.logInfoWithTag(
                            tag,
                            StringFog.decrypt("", "") + product
                        )
                        CommonUtils.logInfoWithTag(
                            tag,
                            StringFog.decrypt("", "") + product
                        )

                        // Products whose type equals the decrypted string are sent without an
                        // offer token; all others carry the token of a subscription offer.
                        val detailsParams: ImmutableList<BillingFlowParams.ProductDetailsParams> =
                            if (StringFog.decrypt("", "") == product.productType) {
                                ImmutableList.of(
                                    BillingFlowParams.ProductDetailsParams.newBuilder()
                                        .setProductDetails(product)
                                        .build()
                                )
                            } else {
                                // Both stay empty when the product has no subscription offers or
                                // none matches a base plan in BillingHolder.tags, and the empty
                                // token is still passed to setOfferToken.
                                var offerId = ""
                                var offerToken = ""
                                // First offer whose base plan is one of the known ones
                                product.subscriptionOfferDetails?.firstOrNull { info ->
                                    BillingHolder.tags.contains(info.basePlanId)
                                }?.let { info ->
                                    offerId = info.basePlanId
                                    offerToken = info.offerToken
                                }

                                val builder = StringBuilder()
                                StringSteps.appendBetween("", "", builder, offerId)
                                CommonUtils.logInfoWithTag(
                                    tag,
                                    builder.append(StringFog.decrypt("", ""))
                                        .append(offerToken).toString()
                                )

                                ImmutableList.of(
                                    BillingFlowParams.ProductDetailsParams.newBuilder()
                                        .setProductDetails(product)
                                        .setOfferToken(offerToken)
                                        .build()
                                )
                            }

                        // Launch the purchase flow
                        BillingHolder.billingClient.launchBillingFlow(
                            BillingHolder.activity,
                            BillingFlowParams.newBuilder()
                                .setProductDetailsParamsList(detailsParams)
                                .build()
                        )
                    } else {
                        // An OK response with no products fails the purchase at once and schedules
                        // no reconnect.
                        CommonUtils.logErrorWithTag(
                            tag,
                            StringFog.decrypt("", "")
                        )
                        purchaseEvent.errorMessage = StringFog.decrypt("", "")
                        callback.onPurchaseFailed(purchaseEvent)
                    }
                } else {
                    CommonUtils.logErrorWithTag(
                        tag,
                        StringFog.decrypt("", "") + message
                    )
                    // Each non-OK response raises the shared counter, so the reconnect delay
                    // doubles: counter 1 gives 2 s, 2 gives 4 s, and from 6 on it stays at 64 s;
                    // nothing in this class resets it.
                    BillingHolder.counter++
                    val delay = TimeUnit.SECONDS.toMillis(
                        2.0.pow(min(6, BillingHolder.counter)).toLong()
                    )
                    CommonUtils.logErrorWithTag(
                        tag,
                        StringFog.decrypt("", "") + delay
                    )
                    // The reconnect is posted on the main handler, and the purchase is still
                    // reported as failed right away.
                    BillingHolder.mainHandler.postDelayed(
                        BillingHolder.reconnectTask,
                        delay
                    )
                    purchaseEvent.errorMessage = StringFog.decrypt("", "") + message
                    callback.onPurchaseFailed(purchaseEvent)
                }
            }

            else -> {
                // Reads the kind-7 layout from the secondary constructor, used for the fallback
                // reports when no prices can be sent.
                val productId = second as String
                val productType = first as String
                val tag = BillingHolder.tag

                CommonUtils.logInfoWithTag(
                    tag,
                    StringFog.decrypt("", "") + billingResult
                )

                val code = billingResult.responseCode
                val message = zzc.zzl(code)

                if (code == 0) {
                    val productDetailsList = productDetailsResult.productDetailsList
                    if (productDetailsList.isNotEmpty()) {
                        for (product in productDetailsList) {
                            CommonUtils.logInfoWithTag(
                                tag,
                                StringFog.decrypt("", "") + product
                            )

                            // A missing one-time or subscription offer leaves that price and
                            // currency as empty strings rather than null.
                            val oneTimeOffer = product.oneTimePurchaseOfferDetails
                            val formattedPrice: String
                            val priceCurrencyCode: String
                            if (oneTimeOffer != null) {
                                formattedPrice = oneTimeOffer.formattedPrice
                                priceCurrencyCode = oneTimeOffer.priceCurrencyCode
                            } else {
                                priceCurrencyCode = ""
                                formattedPrice = ""
                            }

                            val subscriptionOfferDetails = product.subscriptionOfferDetails
                            val phase = if (subscriptionOfferDetails != null) {
                                // Only the first pricing phase of the first subscription offer is
                                // used.
                                subscriptionOfferDetails[0].pricingPhases.pricingPhaseList[0]
                            } else {
                                null
                            }
                            val subscriptionPrice: String
                            val subscriptionCurrencyCode: String
                            if (phase != null) {
                                subscriptionPrice = phase.formattedPrice
                                subscriptionCurrencyCode = phase.priceCurrencyCode
                            } else {
                                subscriptionCurrencyCode = ""
                                subscriptionPrice = ""
                            }

                            // A type match reports the one-time currency and price joined by a
                            // space, so USD and $0.99 give "USD $0.99"; continue then skips the
                            // subscription check.
                            if (StringFog.decrypt("", "") == product.productType) {
                                val builder = StringBuilder()
                                StringSteps.appendBetween("", "", builder, priceCurrencyCode)
                                StringSteps.appendBetweenAndLog("", "", builder, formattedPrice, tag)
                                com.google.firebase.messaging.b_2.sendProductPrice(
                                    product.productId,
                                    product.productType,
                                    priceCurrencyCode + " " + formattedPrice
                                )
                                continue
                            }
                            // Otherwise a match on this second type string reports the
                            // subscription phase price the same way; a product matching neither
                            // type sends nothing.
                            if (StringFog.decrypt("", "") == product.productType) {
                                val builder = StringBuilder()
                                StringSteps.appendBetween("", "", builder, subscriptionCurrencyCode)
                                StringSteps.appendBetweenAndLog("", "", builder, subscriptionPrice, tag)
                                com.google.firebase.messaging.b_2.sendProductPrice(
                                    product.productId,
                                    product.productType,
                                    subscriptionCurrencyCode + " " + subscriptionPrice
                                )
                            }
                        }
                    } else {
                        CommonUtils.logErrorWithTag(
                            tag,
                            StringFog.decrypt("", "")
                        )
                        // An OK but empty result reports an empty price for the requested product,
                        // just as the non-OK branch below does.
                        com.google.firebase.messaging.b_2.sendProductPrice(productId, productType, "")
                    }
                } else {
                    CommonUtils.logErrorWithTag(
                        tag,
                        StringFog.decrypt("", "") + message
                    )
                    com.google.firebase.messaging.b_2.sendProductPrice(productId, productType, "")
                }
            }
        }
    }

    /**
     * Submits the SensorTracker session check at most once per process, only when settings is
     * non-null with j true and h0_2.h.a() returns true; every throw is passed to CrashShield
     * instead of propagating.
     */
    fun enableAutoLogging() {
        val settings = first as c0_2?
        val registrationTrigger = second as String

        // Does nothing once CrashShield has disabled SensorTracker, the same class the outer catch
        // reports to.
        if (CrashShield.isDisabled(SensorTracker::class.java)) {
            return
        }
        try {
            val enabled = settings != null && settings.j

            var setupEnabled = false
            // A throw from these calls is reported and treated as false, so tracking stays off.
            if (!CrashShield.isDisabled(h0_2::class.java)) {
                try {
                    h0_2.a.d()
                    setupEnabled = h0_2.h.a()
                } catch (e: Throwable) {
                    CrashShield.handleThrowable(h0_2::class.java, e)
                    setupEnabled = false
                }
            }

            if (enabled && setupEnabled) {
                val tracker = SensorTracker
                if (!CrashShield.isDisabled(tracker)) {
                    try {
                        // started is set before the task is submitted, so later calls do not
                        // submit it again.
                        if (!SensorTracker.started) {
                            SensorTracker.started = true
                            u_2.d().execute(SessionCheckTask(registrationTrigger, 0))
                        }
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(tracker, e)
                    }
                }
            }
        } catch (e: Throwable) {
            CrashShield.handleThrowable(SensorTracker::class.java, e)
        }
    }
}
