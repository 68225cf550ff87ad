/*
 * Collects unrelated helpers around an analytics and attribution engine: parsing a stored one-dt
 * JSON record, mapping share content classes to dialog features, code-point-aware deletion around
 * an input cursor that removes whole SymbolSpan runs, uploading up to five crash reports, and
 * submitting tracked events. Instance callbacks react to install and impression events, log
 * database errors and keep a card's drawable and padding in line with its CardView. The `mode`
 * field gates the callbacks: when it is 2, onEventsReported, onEventTrack and logDatabaseError do
 * nothing. The "install_state" preference moves through these callbacks: onEventTrack writes 201
 * when an install is first tracked, then onEventsReported writes 202 or 102 once the batch holding
 * it is reported.
 */
package app.analytics

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.text.Editable
import android.text.Selection
import android.text.TextUtils
import androidx.cardview.widget.CardView
import androidx.core.widget.l_2
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.b_2
import com.digitalturbine.ignite.authenticator.events.a_2
import com.digitalturbine.ignite.authenticator.events.d
import com.facebook.appevents.m_2
import com.facebook.appevents.n_2
import com.facebook.internal.f0_2
import com.facebook.internal.g1_2
import com.facebook.internal.j_2
import com.facebook.internal.q0_2
import com.facebook.k_2
import com.facebook.share.internal.CameraEffectFeature
import com.facebook.share.internal.ShareDialogFeature
import com.facebook.share.internal.ShareStoryFeature
import com.facebook.share.model.ShareCameraEffectContent
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.model.ShareMediaContent
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.model.ShareStoryContent
import com.facebook.share.model.ShareVideoContent
import com.reyun.solar.engine.tracker.EventType
import app.attribution.SolarEngineCore
import app.attribution.SolarEvent
import app.comparator.SortComparator
import app.tracking3.Logger
import app.tracking3.PreferenceManager
import collections.ListUtils
import app.instrument.InstrumentData
import app.storage.DatabaseOpenHelper
import diagnostics.DiagnosticLog
import android.view.inputmethod.InputConnection
import instrument.InstrumentUtils
import loader.CrashReportLoader
import markup.TrackedSpannable
import reflect.ClassToken
import result.ResultCallback
import app.session.SessionCache
import spans.SymbolSpan
import sqlite.OpenHelper
import sqlite.OpenHelperFactory
import task.QueueTask
import java.io.File
import java.util.UUID
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import org.json.JSONArray
import org.json.JSONObject
import timing.TimedEntry
import upload.UploadCallback

/**
 * `mode` is fixed at construction, and the value 2 turns the event and error callbacks below into
 * no-ops; createAdapter serves the OpenHelperFactory role.
 */
open class AnalyticsEventAdapter(@JvmField val mode: Int) : OpenHelperFactory, b_2, l_2, ResultCallback {
    fun registerSerializer(kClass: ClassToken<*>, typeArgumentsSerializers: List<*>) {
    }

    companion object {
        @JvmField
        var instance: AnalyticsEventAdapter? = null

        @JvmStatic
        fun parseOneDt(value: String?): TimedEntry {
            if (TextUtils.isEmpty(value)) {
                DiagnosticLog.log("%s : empty one dt", "OneDTParser")
                return TimedEntry("", -1L)
            }

            try {
                val data = JSONObject(value).optJSONObject("data")

                // The comparison ignores case, so "OneDtId" and "ONEDTID" both match.
                if (data != null && "onedtid".equals(
                        data.optString("propertyName", ""),
                        true
                    )
                ) {
                    val pv = data.optString("propertyValue", "")
                    val rt = data.optLong("refreshTime", -1L)

                    return TimedEntry(pv, rt)
                }
            } catch (e: Exception) {
                // A parse failure is passed on with ONE_DT_PARSE_ERROR and logged, then falls
                // through to the same empty result as the other failures.
                a_2.a(d.ONE_DT_PARSE_ERROR, e)
                DiagnosticLog.log("%s : failed parse one dt", "OneDTParser")
            }

            return TimedEntry("", -1L)
        }

        @JvmStatic
        fun getDistinctId(): String? {
            Logger.debug("SolarEngine", "Open API [getDistinctId] invoked.")
            // The result comes straight from the engine singleton's distinct-id holder and may be
            // null.
            return SolarEngineCore.getInstance().getDistinctIdHolder().getDistinctId()
        }

        @JvmStatic
        fun getShareFeature(contentClass: Class<*>): j_2? {
            if (ShareLinkContent::class.java.isAssignableFrom(contentClass)) {
                return ShareDialogFeature.SHARE_DIALOG
            } else if (SharePhotoContent::class.java.isAssignableFrom(contentClass)) {
                return ShareDialogFeature.PHOTOS
            } else if (ShareVideoContent::class.java.isAssignableFrom(contentClass)) {
                return ShareDialogFeature.VIDEO
            } else if (ShareMediaContent::class.java.isAssignableFrom(contentClass)) {
                return ShareDialogFeature.MULTIMEDIA
            } else if (ShareCameraEffectContent::class.java.isAssignableFrom(contentClass)) {
                return CameraEffectFeature.SHARE_CAMERA_EFFECT
            } else if (ShareStoryContent::class.java.isAssignableFrom(contentClass)) {
                return ShareStoryFeature.SHARE_STORY_ASSET
            }

            return null
        }

        @JvmStatic
        fun getRecordMessage(eventMessage: SolarEvent?): JSONObject {
            val exceptionMap = JSONObject()
            try {
                val eventProperties = eventMessage!!.getEventProperties()
                // The id and the three values are read while holding the event's own lock, so they
                // are consistent with other code that locks eventLock.
                synchronized(eventMessage.eventLock) {
                    exceptionMap.put("_event_id", eventMessage.eventId)
                    exceptionMap.put("_currency_type", eventProperties.optString("_currency_type", ""))
                    // When _ad_ecpm is absent, optDouble returns NaN, which JSONObject.put
                    // rejects; the catch then returns the map holding only _event_id and
                    // _currency_type.
                    exceptionMap.put("_ad_ecpm", eventProperties.optDouble("_ad_ecpm"))
                    return exceptionMap
                }
            } catch (exception: Exception) {
                Logger.errorWithThrowable("SolarEngineEventListener", "getRecordMessage exception : ", exception)
                return exceptionMap
            }
        }

        @JvmStatic
        fun deleteAroundCursor(
            inputConnection: InputConnection,
            editable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            fixDeleteEmojiIssue: Boolean
        ): Boolean {
            if (editable != null && beforeLength >= 0 && afterLength >= 0) {
                val selectionStart = Selection.getSelectionStart(editable)
                val selectionEnd = Selection.getSelectionEnd(editable)
                // A missing selection or a non-empty selection is rejected, so both walks below
                // start from the same cursor index.
                if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
                    return false
                }

                var start: Int
                var end: Int
                // In this mode the lengths count code points, not chars, so a surrogate pair
                // counts as one unit and is never split.
                if (fixDeleteEmojiIssue) {
                    // Step back over beforeLength code points, keeping surrogate pairs whole
                    start = -1
                    var remaining = max(beforeLength, 0)
                    val length = editable.length
                    if (selectionStart >= 0 && length >= selectionStart && remaining >= 0) {
                        var index = selectionStart
                        var expectHighSurrogate = false
                        // Walks left from the cursor. In "a😀" with the cursor at 3 and
                        // beforeLength 1, index 2 is a low surrogate, which sets the flag; index 1
                        // is its high surrogate, which drops remaining to 0; the next pass sets
                        // start to 1, covering both chars.
                        while (true) {
                            if (remaining == 0) {
                                start = index
                                break
                            }
                            index--
                            if (index < 0) {
                                if (!expectHighSurrogate) {
                                    start = 0
                                }
                                break
                            }
                            val c = editable[index]
                            if (expectHighSurrogate) {
                                if (!Character.isHighSurrogate(c)) {
                                    // A low surrogate not preceded by a high one leaves start at
                                    // -1, and the method returns false.
                                    break
                                }
                                remaining--
                                expectHighSurrogate = false
                            } else if (!Character.isSurrogate(c)) {
                                remaining--
                            } else if (Character.isHighSurrogate(c)) {
                                // A high surrogate met first has no low half to its right inside
                                // the walked range, so it is treated as malformed and start stays
                                // -1.
                                break
                            } else {
                                expectHighSurrogate = true
                            }
                        }
                    }

                    // Step forward over afterLength code points, keeping surrogate pairs whole
                    end = -1
                    var remainingAfter = max(afterLength, 0)
                    val length2 = editable.length
                    if (selectionEnd >= 0 && length2 >= selectionEnd && remainingAfter >= 0) {
                        var index = selectionEnd
                        var expectLowSurrogate = false
                        // This mirrors the backward walk. In "😀b" with the cursor at 0 and
                        // afterLength 1, index 0 is a high surrogate, so the walk moves on; index
                        // 1 is its low half, which drops remainingAfter to 0 at index 2, so end is
                        // 2.
                        while (true) {
                            if (remainingAfter == 0) {
                                end = index
                                break
                            }
                            if (index >= length2) {
                                if (!expectLowSurrogate) {
                                    end = length2
                                }
                                break
                            }
                            val c = editable[index]
                            if (expectLowSurrogate) {
                                if (!Character.isLowSurrogate(c)) {
                                    break
                                }
                                remainingAfter--
                                index++
                                expectLowSurrogate = false
                            } else if (!Character.isSurrogate(c)) {
                                remainingAfter--
                                index++
                            } else if (Character.isLowSurrogate(c)) {
                                // A lone low surrogate, or a high surrogate at the end of the
                                // text, leaves end at -1.
                                break
                            } else {
                                index++
                                expectLowSurrogate = true
                            }
                        }
                    }

                    // Any malformed surrogate on either side aborts the whole deletion.
                    if (start == -1 || end == -1) {
                        return false
                    }
                } else {
                    // This path counts chars and clamps to the text. Cursor 2 with beforeLength 5
                    // gives start 0. It can split a surrogate pair.
                    start = max(selectionStart - beforeLength, 0)
                    end = min(selectionEnd + afterLength, editable.length)
                }

                // Only SymbolSpan instances decide whether anything is deleted; plain text with no
                // such span returns false.
                val spans = editable.getSpans(start, end, SymbolSpan::class.java)

                if (spans != null && spans.isNotEmpty()) {
                    // Widen the range so that whole spans are deleted
                    for (span in spans) {
                        val spanStart = editable.getSpanStart(span)
                        val spanEnd = editable.getSpanEnd(span)
                        // The range grows to cover every span found. A range of 4..5 touching a
                        // span at 2..6 becomes 2..6.
                        start = min(spanStart, start)
                        end = max(spanEnd, end)
                    }
                    // The range is clamped again because span bounds come from the editable and
                    // are not checked against the earlier limits.
                    val deleteStart = max(start, 0)
                    val deleteEnd = min(end, editable.length)
                    // The delete runs inside a batch edit on the connection, so it is applied as a
                    // single change.
                    inputConnection.beginBatchEdit()
                    editable.delete(deleteStart, deleteEnd)
                    inputConnection.endBatchEdit()
                    return true
                }
            }

            return false
        }

        @JvmStatic
        fun uploadCrashReports() {
            // Nothing is collected or sent when this check is true.
            if (g1_2.A()) {
                return
            }
            val directory = InstrumentUtils.instrumentDir()
            // A missing directory, or a null from listFiles, gives an empty list; the upload below
            // is still called with an empty array.
            val files: Array<File> = if (directory == null) {
                arrayOf()
            } else {
                directory.listFiles(f0_2(4)) ?: arrayOf()
            }

            val reports = ArrayList<InstrumentData>(files.size)
            for (file in files) {
                // Every matching file is loaded first; invalid reports are filtered out
                // afterwards.
                reports.add(CrashReportLoader.load(file))
            }

            val validReports = ArrayList<InstrumentData>()
            for (report in reports) {
                if (report.isValid()) {
                    validReports.add(report)
                }
            }
            val sortedReports = ListUtils.sortedWith(validReports, SortComparator(10))
            val array = JSONArray()
            // At most five reports are sent. With eight valid reports, only sorted indices 0 to 4
            // go into the array.
            for (index in m_2.range(0, min(sortedReports.size, 5))) {
                array.put(sortedReports[index])
            }

            // The callback receives the whole sorted list, not just the five reports placed in the
            // array.
            InstrumentUtils.sendReports("crash_reports", array, UploadCallback(sortedReports, 1))
        }

        @JvmStatic
        fun trackEvent(eventMessage: SolarEvent?) {
            // A null event is silently ignored, while a disabled engine logs an error before
            // dropping the event.
            if (eventMessage == null) {
                return
            }

            if (!SolarEngineCore.getInstance().isEventReportEnabled()) {
                Logger.error("TrackManager", "Event tracking is disabled")
                return
            }

            val tracker = eventMessage.tracker
            // The tracker prepares the event first, and the prepared result is what gets
            // submitted.
            tracker.submit(tracker.prepare(eventMessage))
        }
    }

    private fun onBatchFlushed(batchMessage: ArrayList<*>, errorCode: Int) {
    }

    private fun onBatchEmpty(batchMessage: ArrayList<*>) {
    }

    private fun onEventQueued(eventMessage: SolarEvent?) {
    }

    private fun logError(destinationPage: Int, tag: String?, error: String?, info: Exception?) {
    }

    override fun createAdapter(
        params: q0_2,
    ): OpenHelper {
        // The params fields b, c and d are cast to Context, String and SessionCache, and a is
        // passed on as is. The nullable casts accept null but throw ClassCastException on any
        // other type.
        return DatabaseOpenHelper(
            params.b as Context?,
            params.c as String?,
            params.d as SessionCache?,
            params.a
        )
    }

    /**
     * A corruption error is rethrown rather than replaced with a fallback value.
     */
    override fun f(error: CorruptionException): Any {
        throw error
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is not installed, and that is
     * passed on to the caller.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(
        packageManager: PackageManager,
        packageName: String
    ): Array<Signature>? {
        // GET_SIGNATURES fills the signatures field of the returned info.
        return packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
    }

    fun isSpanMarker(sequence: CharSequence?): Boolean {
        // Returns true only for TrackedSpannable instances; null gives false.
        return sequence is TrackedSpannable
    }

    fun onEventsReported(batchMessage: ArrayList<*>, errorCode: Int) {
        if (mode == 2) {
            return
        }
        if (batchMessage.isEmpty()) {
            return
        }
        // Each element must be a SolarEvent or null; any other type makes the cast throw outside
        // the try.
        for (message in batchMessage) {
            val eventMessage = message as SolarEvent?
            if (eventMessage != null && TextUtils.equals(
                    eventMessage.eventType.eventName,
                    EventType.TRACK_EVENT_TYPE_APPLICATION_INSTALL.eventName
                )
            ) {
                try {
                    val timerTable = SolarEngineCore.getInstance().getTimerTable()
                    val task = QueueTask(true)
                    // Each install event in the batch schedules its own QueueTask(true) under a
                    // fresh random UUID key, passing 2000L and 0L.
                    timerTable.d(UUID.randomUUID().toString(), 2000L, 0L, task)
                    // A zero errorCode records 202 and any other value records 102, replacing the
                    // 201 written by onEventTrack.
                    PreferenceManager.getInstance().putInt("install_state", if (errorCode == 0) 202 else 102)
                } catch (exception: Exception) {
                    Logger.errorWithThrowable(
                        "SolarEngineEventListener",
                        "onEventReportEnd error for ${EventType.TRACK_EVENT_TYPE_APPLICATION_INSTALL.eventName}",
                        exception
                    )
                }
            }
        }
    }

    fun onEventTrack(eventMessage: SolarEvent?) {
        if (mode == 2) {
            return
        }
        if (eventMessage == null) {
            return
        }
        val eventType = eventMessage.eventType
        if (TextUtils.equals(eventType.eventName, EventType.TRACK_EVENT_TYPE_APPLICATION_INSTALL.eventName)) {
            try {
                // The flag makes the 201 state a one-time write: later install events find the
                // flag set and leave install_state alone.
                if (!PreferenceManager.getInstance().getBoolean("install_track", false)) {
                    PreferenceManager.getInstance().putBoolean("install_track", true)
                    PreferenceManager.getInstance().putInt("install_state", 201)
                }
                // The "install_track" node is removed on every install event, whether or not this
                // is the first one.
                SolarEngineCore.getInstance().getDependencyTable().removeNode("install_track")
            } catch (exception: Exception) {
                Logger.errorWithThrowable(
                    "SolarEngineEventListener",
                    "onEventTrack error for ${EventType.TRACK_EVENT_TYPE_APPLICATION_INSTALL.eventName}",
                    exception
                )
            }
            return
        }
        if (TextUtils.equals(eventType.eventName, EventType.TRACK_EVENT_TYPE_APPLICATION_IMPRESSION.eventName)) {
            try {
                // For impressions, the event id, currency type and eCPM from getRecordMessage are
                // sent as a JSON string under "record_msg"; other event types are ignored.
                val recordMessage = getRecordMessage(eventMessage)
                val logger = n_2(20024)
                logger.n("record_msg", recordMessage.toString())
                logger.k()
            } catch (exception: Exception) {
                Logger.errorWithThrowable(
                    "SolarEngineEventListener",
                    "onEventTrack error for ${EventType.TRACK_EVENT_TYPE_APPLICATION_IMPRESSION.eventName}",
                    exception
                )
            }
        }
    }

    fun logDatabaseError(
        destinationPage: Int,
        ref: String,
        csv: String,
        logEntry: Exception
    ) {
        if (mode == 2) {
            return
        }
        val logger = n_2(destinationPage)
        // For csv "x" and IllegalStateException("y"), the message is
        // "errorMsg:x,exception:java.lang.IllegalStateException: y"; the class name is always
        // "DatabaseManager", and ref becomes the function name.
        logger.n("record_msg", "errorMsg:$csv,exception:$logEntry")
        logger.n("class_name", "DatabaseManager")
        logger.n("function_name", ref)
        logger.k()
    }

    override fun onActivityResult(result: Any?) {
        result as k_2?
    }

    fun setCardRadius(sessionCache: SessionCache, radius: Float) {
        // sessionCache.drawable must be a CardBackgroundDrawable and cardView a CardView, or the
        // casts throw.
        val card = sessionCache.drawable as CardBackgroundDrawable
        val cardView = sessionCache.cardView as CardView
        val useCompatPadding = cardView.useCompatPadding
        val preventCornerOverlap = cardView.preventCornerOverlap

        // The drawable is updated and invalidated only when the radius or either padding flag
        // differs, which avoids needless redraws.
        if (radius != card.radius || card.useCompatPadding != useCompatPadding || card.preventCornerOverlap != preventCornerOverlap) {
            card.radius = radius
            card.useCompatPadding = useCompatPadding
            card.preventCornerOverlap = preventCornerOverlap
            card.updatePadding(null)
            card.invalidateSelf()
        }

        // Without compat padding the card gets no inset at all, whatever the radius or shadow.
        if (!cardView.useCompatPadding) {
            sessionCache.setPadding(0, 0, 0, 0)
            return
        }

        val drawable = sessionCache.drawable as CardBackgroundDrawable
        val cardRadius = drawable.radius
        val elevation = drawable.shadowSize
        // The drawable is read back after the update, so the insets use the new radius. Insets
        // round up: a computed 7.2 becomes 8, and each value is applied to both opposite sides.
        val hInset = ceil(ShadowPadding.horizontalPadding(cardRadius, elevation, cardView.preventCornerOverlap)).toInt()
        val vInset = ceil(ShadowPadding.verticalPadding(cardRadius, elevation, cardView.preventCornerOverlap)).toInt()

        sessionCache.setPadding(hInset, vInset, hInset, vInset)
    }
}
