/*
 * Turns each accelerometer reading into g units and, past the limit, runs one SessionCheckTask on
 * a new thread, sharing the SensorTracker.started flag with that task.
 */
package app.tracking;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Watches the accelerometer; a shake (over 2.3 g) starts a view-indexing session check.
 */
public final class SensorEventHandler implements SensorEventListener {
    public String appId;

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0] / 9.80665f;
        float y = event.values[1] / 9.80665f;
        float z = event.values[2] / 9.80665f;
        // Example: readings of (20, 10, 5) m/s² give about (2.04, 1.02, 0.51) g, a magnitude near
        // 2.34, just over the limit.
        if (Math.sqrt(x * x + y * y + z * z) > 2.3 && !SensorTracker.started) {
            // Setting the flag before the thread starts keeps further shakes from starting more
            // checks until SessionCheckTask clears it again.
            SensorTracker.started = true;
            new Thread(new SessionCheckTask(appId, 0)).start();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
