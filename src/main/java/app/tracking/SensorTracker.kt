/*
 * Holds process-wide tracking state in a singleton: sensor handler, launch and running flags,
 * optional indexer and sensor manager, and a device id. getDeviceId creates a random UUID on first
 * use, reuses it afterwards, and returns null while CrashShield disables this object or on
 * failure.
 */
package app.tracking

import android.hardware.SensorManager
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import app.crash.CrashShield

object SensorTracker {

    @JvmField
    val eventHandler = SensorEventHandler()
    @JvmField
    val firstLaunch = AtomicBoolean(true)
    @JvmField
    val running = AtomicBoolean(false)
    @JvmField
    var indexer: ViewIndexer? = null
    @JvmField
    var sensorManager: SensorManager? = null
    @JvmField
    var deviceId: String? = null

    @Volatile
    @JvmField
    var started = false

    @JvmStatic
    fun getDeviceId(): String? {
        if (CrashShield.isDisabled(SensorTracker::class.java)) {
            return null
        }

        try {
            if (deviceId == null) {
                deviceId = UUID.randomUUID().toString()
           }
            return deviceId as String
        } catch (e: Throwable) {
            CrashShield.handleThrowable(SensorTracker::class.java, e)
            return null
        }
    }
}
