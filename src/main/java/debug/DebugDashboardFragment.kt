package debug

import android.app.Activity
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import app.vision.ShakeDetector

/**
 * The shake gesture of a debug build: the accelerometer and the detector the activity registers
 * while it is resumed.
 */
class DebugDashboardFragment(val activity: Activity) {
    val sensorManager: Lazy<SensorManager> = lazy {
        activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }
    val sensor: Lazy<Sensor?> = lazy { sensorManager.value.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) }
    val shakeDetector = ShakeDetector()
}
