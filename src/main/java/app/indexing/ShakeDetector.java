package app.indexing;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import app.crash.CrashReporter;

/**
 * Turns accelerometer readings into shake notifications using the total acceleration in units of
 * Earth gravity.
 */
public class ShakeDetector implements SensorEventListener {

    /**
     * While null, sensor events are ignored.
     */
    public ShakeListener listener;

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (CrashReporter.isReported(this)) return;
        try {
            if (listener != null) {
                // Example: at rest (0, 0, 9.81) gives gForce 1; (15, 15, 9.81) gives about (1.53,
                // 1.53, 1), so gForce is sqrt(5.68), about 2.38, and counts as a shake.
                double gX = event.values[0] / SensorManager.GRAVITY_EARTH;
                double gY = event.values[1] / SensorManager.GRAVITY_EARTH;
                double gZ = event.values[2] / SensorManager.GRAVITY_EARTH;

                // gForce will be close to 1 when there is no movement.
                double gForce = Math.sqrt(gZ * gZ + (gY * gY + gX * gX));
                // The listener must also be a ShakeHandler; otherwise the cast fails and the error
                // is reported.
                if (gForce > 2.3f) {
                    ((ShakeHandler) listener).onShake();
                }
            }
        } catch (Throwable e) {
            CrashReporter.reportCrash(e, this);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        if (CrashReporter.isReported(this)) return;
    }

    // Marker type for the object notified about shakes.
    public interface ShakeListener {
    }
}
