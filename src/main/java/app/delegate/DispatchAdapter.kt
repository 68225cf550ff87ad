/*
 * Serves as one callback object for many unrelated listener interfaces, so a single class can be
 * handed to each API that wants a callback. Every override casts `target` to the type that its
 * caller expects and forwards to it, and `kind` picks the branch where an interface is shared by
 * several uses (execute, onApplyWindowInsets, accept). The callers must pair each target with the
 * matching kind, because a mismatch fails only at the cast. The longest path is onFileReady: it
 * decodes a file of named float tensors, renames the keys through a mapping, wraps the result in a
 * SlaveListener, then fetches or reuses a rule file for each DownloadSlave in the target list and
 * hands it to its own dispatcher.
 */
package app.delegate

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.arch.core.util.Function
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.attribution.SolarEngineCore
import app.attribution.CommonUtils
import app.tracking3.Logger
import app.tracking3.PreferenceManager
import app.tracking3.StringCallback
import app.coroutines.BackgroundJob
import app.coroutines.DeferredJob
import app.crash.CrashShield
import instrument.AsyncDownloadTask
import instrument.CompletionListener
import app.request.Request
import app.request.ResponseListener
import ml.DownloadSlave
import ml.ModelStorage
import ml.SlaveListener
import app.network.Tensor
import app.push.FcmFactory
import settings.SettingManager
import app.referrer.InstallReferrer
import app.tracking.EventDispatcher
import app.util.Charsets
import com.applovin.impl.j5_2
import com.applovin.shadow.okhttp3.Call
import com.applovin.shadow.okhttp3.EventListener
import com.applovin.shadow.okhttp3.internal.Util
import com.facebook.login.o_2
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.mbridge.msdk.config.component.vc.VCCpt
import com.brilano.sdk.core.debugger.api.DebuggerSdkInfo
import com.brilano.sdk.core.debugger.api.ISdkInfoGetter
import com.brilano.sdk.debug.api.ATDebuggerUITest
import com.unity3d.ads.adplayer.AndroidWebViewContainer
import com.unity3d.player.NotifyService
import com.unity3d.services.core.webview.WebView
import com.vungle.ads.internal.platform.AndroidPlatform
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.json.JSONArray
import org.json.JSONObject

// Shared callback holder; `kind` selects which behaviour applies to `target`.
class DispatchAdapter(val target: Any, val kind: Int) : StringCallback, Function<Any?, Any?>, com.applovin.impl.sdk.d.b_2, SynchronizationGuard.CriticalSection<Any?>, com.mbridge.msdk.config.activity.backdispatcher.b_2, OnApplyWindowInsetsListener, OnSuccessListener<AppSetIdInfo>, OnCompleteListener<String>, EventListener.Factory, CompletionListener, ResponseListener, ISdkInfoGetter, okhttp3.EventListener.Factory, CallbackToFutureAdapter.Resolver<Any?> {
    /**
     * The factory is not kept. Only the messaging callback is stored as the target, with kind 23,
     * and onComplete later casts the target back to that type.
     */
    constructor(factory: FcmFactory, messaging: com.google.firebase.messaging.b_2) : this(messaging, 23)

    /**
     * Kind 24 carries the game's attribution callback for SolarEngineInitializer.
     */
    constructor(initializer: app.analytics2.SolarEngineInitializer, callback: com.google.firebase.messaging.b_2) : this(callback, 24)

    override fun a() {
        VCCpt.g(target as VCCpt)
    }

    override fun apply(o: Any?): Any? {
        return com.applovin.impl.sdk.ad.b_2.r(target as com.applovin.impl.sdk.ad.e_2, o as j5_2?)
    }

    /**
     * Ties the future to the deferred job: the handler forwards the job's completion to the
     * completer. The returned string is only a label that CallbackToFutureAdapter uses in the
     * future's toString.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        val deferred: BackgroundJob = target as DeferredJob
        deferred.addCompletionHandler(o_2(1, completer, deferred))
        return "Deferred.asListenableFuture"
    }

    /**
     * A null response or a missing "data" object is only logged, so settings from earlier calls
     * stay as they were. Otherwise the object replaces the settings in memory, is saved as a JSON
     * string under "setting_data", and is then applied through updateSettingInfo.
     */
    override fun onResponse(response: JSONObject?, request: Request) {
        val settingManager = target as SettingManager
        if (response == null) {
            Logger.debug("SettingManager", "requestSetting onResponse: response is null")
            return
        }
        val settingData = response.optJSONObject("data")
        if (settingData == null) {
            Logger.debug("SettingManager", "requestSetting onResponse: settingResponse is null")
            return
        }
        Logger.debug("SettingManager", "requestSetting onResponse: settingResponse = $settingData")
        settingManager.settings = settingData
        PreferenceManager.getInstance().putString("setting_data", settingData.toString())
        SettingManager.updateSettingInfo(settingData)
    }

    override fun create(call: Call): EventListener {
        return Util.a(target as EventListener, call)
    }

    /**
     * Kinds 5 to 7 each pick one store or uploader call, and every other kind falls through to the
     * WorkInitializer branch.
     */
    override fun execute(): Any? {
        return when (kind) {
            5 -> (target as EventStore).cleanUp()
            6 -> (target as ClientHealthMetricsStore).loadClientMetrics()
            7 -> Uploader.c(target as Uploader)
            else -> WorkInitializer.a(target as WorkInitializer)
        }
    }

    /**
     * Kind 10 forwards to the web view container, and every other kind forwards to the web view.
     */
    override fun onApplyWindowInsets(view: View, windowInsetsCompat: WindowInsetsCompat): WindowInsetsCompat {
        return when (kind) {
            10 -> AndroidWebViewContainer.b(target as AndroidWebViewContainer, view, windowInsetsCompat)
            else -> WebView.a(target as WebView, view, windowInsetsCompat)
        }
    }

    /**
     * For kind 0, "t" is appended to lastGaid, with "_" as the separator when it is already
     * non-empty: "" becomes "t" and "t" becomes "t_t". The dependency table is then called with
     * the key "gaid". Every other kind adds flag "t" to the install referrer and uses the
     * "google_install_referrer" key.
     */
    override fun accept(s: String) {
        val prefix: String
        when (kind) {
            0 -> {
                val gaidManager: GaidManager = target as GaidManager
                prefix = if (TextUtils.isEmpty(gaidManager.lastGaid)) "" else "_"
                gaidManager.lastGaid = "${gaidManager.lastGaid}${prefix}t"
                SolarEngineCore.getInstance().getDependencyTable().d("gaid")
            }
            else -> {
                (target as InstallReferrer).addFlag("t")
                SolarEngineCore.getInstance().getDependencyTable().d("google_install_referrer")
            }
        }
    }

    /**
     * On success, the token goes to NotifyService, is logged, and is passed to the messaging
     * callback. On failure, only the exception is logged and the callback is never called.
     */
    override fun onComplete(task: Task<String>) {
        val messaging = target as com.google.firebase.messaging.b_2
        if (task.isSuccessful()) {
            val token = task.getResult() as String?
            NotifyService.setDeviceToken(token)
            CommonUtils.logInfoWithTag("FcmFactory", "fcm token: $token")
            messaging.onResult(token)
            return
        }
        CommonUtils.logErrorWithTag("FcmFactory", "Fetching FCM registration token failed: " + task.getException())
    }

    override fun onSdkInfoCallback(debuggerSdkInfo: DebuggerSdkInfo) {
        ATDebuggerUITest.Companion.a(target as Context, debuggerSdkInfo)
    }

    override fun onSuccess(appSetIdInfo: AppSetIdInfo) {
        AndroidPlatform.a(target as AndroidPlatform, appSetIdInfo)
    }

    override fun a(value: com.applovin.impl.sdk.d.a_2) {
        com.applovin.impl.sdk.e_2.d(target as com.applovin.impl.sdk.e_2, value)
    }

    /**
     * The same listener instance is returned for every call, so all calls share its state.
     */
    override fun create(call: okhttp3.Call): okhttp3.EventListener {
        return target as okhttp3.EventListener
    }

    /**
     * The target must be a list of DownloadSlave. If any stage below yields null, no slave is
     * processed at all.
     */
    override fun onFileReady(file: File) {
        val slaves = target as ArrayList<DownloadSlave>
        var map: HashMap<String?, Any?>? = null
        // While ModelStorage is flagged as crashing, the file is not parsed, so the map stays null
        // and nothing is dispatched.
        if (!CrashShield.isCrashing(ModelStorage::class.java)) {
            // Layout: 4-byte little-endian header length, JSON header (name -> shape), then float data.
            map = try {
                val fileInputStream = FileInputStream(file)
                // The value from available() is taken as the file length, and the whole file is
                // read into memory before any checks.
                val available = fileInputStream.available()
                val dataInputStream = DataInputStream(fileInputStream)
                val bytes = ByteArray(available)
                dataInputStream.use { it.readFully(bytes) }
                // A file shorter than 4 bytes cannot hold the header length, so it yields null.
                if (available < 4) {
                    null
                } else {
                    val header: ByteBuffer = ByteBuffer.wrap(bytes, 0, 4)
                    header.order(ByteOrder.LITTLE_ENDIAN)
                    val headerLength: Int = header.getInt()
                    val initialOffset = 4
                    val dataStart = initialOffset + headerLength
                    // A declared header length that runs past the end of the file yields null.
                    if (available < dataStart) {
                        null
                    } else {
                        val headerJson = String(bytes, initialOffset, headerLength, Charsets.UTF_8)
                        val json = JSONObject(headerJson)
                        val ruleNames: JSONArray = json.names()
                        val size = ruleNames.length()
                        var dataOffset = dataStart
                        val names = arrayOfNulls<String>(size)
                        var index = 0
                        var lastIndex: Int = size - 1
                        if (lastIndex >= 0) {
                            while (true) {
                                val next = index + 1
                                names[index] = ruleNames.getString(index)
                                if (next > lastIndex) {
                                    break
                                } else {
                                    index = next
                                }
                            }
                        }
                        // The names are sorted because the data blocks are read in alphabetical
                        // key order: with "a" of shape [3,2] and "b" of shape [2], "a" takes 6
                        // floats (24 bytes) from dataStart and "b" the next 2 floats (8 bytes).
                        if (size > 1) {
                            names.sort()
                        }
                        val rules: HashMap<String?, Any?> = HashMap()
                        var truncated = false
                        for (i in 0 until size) {
                            val ruleName = names[i]
                            if (ruleName != null) {
                                val weights = json.getJSONArray(ruleName)
                                val weightsLen = weights.length()
                                val shape = IntArray(weightsLen)
                                val weightsLast = weightsLen - 1
                                var itemCount = 1
                                var off = 0
                                // itemCount is the product of the dimensions, so [3,2] gives 6
                                // items. An empty shape leaves itemCount at 1, which is read as
                                // one float.
                                if (weightsLast >= 0) {
                                    itemCount = 1
                                    while (true) {
                                        val elemIdx = off + 1
                                        val dim: Int = weights.getInt(off)
                                        shape[off] = dim
                                        itemCount *= dim
                                        if (elemIdx > weightsLast) {
                                            break
                                        } else {
                                            off = elemIdx
                                        }
                                    }
                                }
                                val byteCount = itemCount * 4
                                val newOffset = dataOffset + byteCount
                                // A tensor that would read past the end of the file marks the
                                // whole result as truncated. The result is then discarded, not
                                // kept in part.
                                if (newOffset > available) {
                                    truncated = true
                                    break
                                }
                                val dataBuffer = ByteBuffer.wrap(bytes, dataOffset, byteCount)
                                dataBuffer.order(ByteOrder.LITTLE_ENDIAN)
                                val array = Tensor(shape)
                                // Copies itemCount little-endian floats from the current offset
                                // into the new Tensor's data array.
                                dataBuffer.asFloatBuffer().get(array.data, 0, itemCount)
                                rules.put(ruleName, array)
                                dataOffset = newOffset
                            }
                        }
                        if (truncated) null else rules
                    }
                }
            } catch (e: Exception) {
                null
            } catch (e: Throwable) {
                CrashShield.handleThrowable(ModelStorage::class.java, e)
                null
            }
        }
        // Keys found in `nameMapping` are renamed, and all other keys are kept as they are (all
        // of them when the mapping can't be read). A mapping to null discards the entire result.
        val translated: HashMap<String?, Any?>? = if (map != null) {
            val result = HashMap<String?, Any?>()
            // Reading the mapping is guarded separately. When that read fails or is flagged, the
            // mapping is null and every key is kept.
            val rulesMap = if (!CrashShield.isCrashing(SlaveListener::class.java)) {
                try {
                    SlaveListener.nameMapping
                } catch (e: Throwable) {
                    CrashShield.handleThrowable(SlaveListener::class.java, e)
                    null
                }
            } else {
                null
            }
            var mapAccessFailed = false
            for ((key, value) in map) {
                var ruleName = key
                if (rulesMap != null && rulesMap.containsKey(key)) {
                    val newKey = rulesMap.get(key)
                    if (newKey == null) {
                        mapAccessFailed = true
                        break
                    }
                    ruleName = newKey
                }
                // If renaming makes two keys equal, the entry iterated later overwrites the
                // earlier one.
                result.put(ruleName, value)
            }
            if (mapAccessFailed) null else result
        } else {
            null
        }
        // If the SlaveListener constructor throws an Exception, the listener is null and no slave
        // is processed.
        val slaveListener = if (translated != null) {
            try {
                SlaveListener(translated)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
        if (slaveListener != null) {
            for (downloadSlave in slaves) {
                // Each slave gets its own rule file name, built from its name and version, for
                // example "m_3_rule".
                var fileName: String? = "${downloadSlave.name}_${downloadSlave.versionId}_rule"
                val downloadUrl: String? = downloadSlave.downloadUrl
                // Every slave gets its own kind-8 dispatcher bound to that slave, and all of them
                // share the one listener built above.
                val eventDispatcher = EventDispatcher(8, downloadSlave, slaveListener)
                val modelFile = File(ModelStorage.getModelDirectory(), fileName)
                // When there is no URL or the file is already present, the dispatcher is called
                // directly with the local file and nothing is downloaded.
                if (downloadUrl == null || modelFile.exists()) {
                    eventDispatcher.onFileReady(modelFile)
                } else {
                    // Otherwise the file is downloaded into the model directory, with the
                    // dispatcher passed as the task's completion listener.
                    AsyncDownloadTask(downloadUrl, modelFile, eventDispatcher).execute()
                }
            }
        }
    }
}
