package app.vision;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public final class ShakeDetector implements SensorEventListener {

    public ShakeListener listener;
    public long lastShakeTime;
    public int shakeCount;

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (listener != null) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            // gForce will be close to 1 when there is no movement.
            float gX = x / SensorManager.GRAVITY_EARTH;
            float gY = y / SensorManager.GRAVITY_EARTH;
            float gZ = z / SensorManager.GRAVITY_EARTH;

            // Acceleration is measured in units of g, so force is 1 at rest.
            float force = (float) Math.sqrt(gX * gX + gY * gY + gZ * gZ);

            // Only readings above 2 g count as shakes.
            if (force > 2.0f) {
                long now = System.currentTimeMillis();
                // Ignore shake events too close to each other (500ms)
                if (lastShakeTime + 500 > now) {
                    return;
                }

                // Reset the shake count after 3 seconds of no shakes
                if (lastShakeTime + 3000 < now) {
                    shakeCount = 0;
                }

                lastShakeTime = now;
                shakeCount++;
                listener.onShake(shakeCount);

            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

}
