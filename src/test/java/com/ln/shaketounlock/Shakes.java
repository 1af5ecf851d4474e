package com.ln.shaketounlock;

import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** Gives the test device an accelerometer and sends it readings on a clock that only goes on. */
class Shakes {

	/**
	 * One clock for all tests that only goes forward. lastShake in AccelerometerManager is static
	 * too, and a reset clock could put readings inside its window.
	 */
	private static long nanos;

	static Sensor addAccelerometer() {
		Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensorManager()).addSensor(sensor);
		return sensor;
	}

	/** Sends a reading of the given force, in g, the given milliseconds after the last one. */
	static void send(Sensor sensor, float g, long afterMillis) {
		// Milliseconds to the nanoseconds that sensor timestamps use.
		nanos += afterMillis * 1000000;
		// The whole force lies on z, so the manager computes exactly the g given: 3 becomes 3 ×
		// GRAVITY_EARTH.
		shadowOf(sensorManager()).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensor).setValues(new float[] {0, 0, g * SensorManager.GRAVITY_EARTH})
				.setTimestamp(nanos).build());
	}

	private static SensorManager sensorManager() {
		return RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
	}
}
