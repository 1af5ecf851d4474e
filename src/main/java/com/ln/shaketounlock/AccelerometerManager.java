package com.ln.shaketounlock;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Listens to the device's accelerometer on behalf of one AccelerometerListener at a time. Every
 * reading is handed on; a reading whose force passes THRESHOLD, and that comes more than INTERVAL
 * after the last shake, is also reported as a shake.
 */
public class AccelerometerManager {

	/** Force, in multiples of gravity, that a reading must pass to count as a shake. */
	public static final float THRESHOLD = 2.5f;
	/** Time in milliseconds after a shake during which readings are not counted again. */
	public static final long INTERVAL = 500;

	/**
	 * All state is static, so the manager and its one listener are shared by every caller in the
	 * process.
	 */
	private static SensorManager sensorManager;
	private static Sensor sensor;
	private static AccelerometerListener listener;
	private static boolean running = false;
	/** Timestamp in nanoseconds of the last shake. */
	private static long lastShake = -INTERVAL * 1000000;

	/** True when the device has an accelerometer; keeps it for startListening. */
	public static boolean isSupported(Context context) {
		// The application's SensorManager, so that every caller registers on the same one.
		sensorManager = (SensorManager) context.getApplicationContext().getSystemService(
				Context.SENSOR_SERVICE);
		// startListening relies on this having run first, since it registers on the sensorManager
		// and sensor kept here; before any call both are null.
		sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		return sensor != null;
	}

	public static boolean isListening() {
		return running;
	}

	/** Registers the listener in place of whatever listened before. */
	public static void startListening(AccelerometerListener accelerometerListener) {
		// Unregistering first keeps sensorEventListener from being registered twice when a new
		// listener takes over.
		stopListening();
		listener = accelerometerListener;
		// running takes the registration result, so a failed registration leaves it false and
		// stopListening will not unregister.
		running = sensorManager.registerListener(sensorEventListener, sensor,
				SensorManager.SENSOR_DELAY_GAME);
	}

	public static void stopListening() {
		if (running) {
			sensorManager.unregisterListener(sensorEventListener);
		}
		running = false;
	}

	private static final SensorEventListener sensorEventListener = new SensorEventListener() {

		public void onSensorChanged(SensorEvent event) {
			float x = event.values[0];
			float y = event.values[1];
			float z = event.values[2];
			// Every reading goes to the listener before the shake check, so listener must have
			// been set by startListening.
			listener.onAccelerationChanged(x, y, z);

			// Force in g. For example, readings (0, 0, 3 × 9.81) give 3.0, which passes THRESHOLD.
			// A device at rest reads about 1.
			float force = (float) Math.sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH;
			// Timestamps are nanoseconds, so the window is 500,000,000. lastShake moves only when
			// a shake is reported.
			if (force > THRESHOLD && event.timestamp - lastShake > INTERVAL * 1000000) {
				lastShake = event.timestamp;
				listener.onShake(force);
			}
		}

		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	};
}
