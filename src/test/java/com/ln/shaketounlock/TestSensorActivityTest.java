/*
 * Opens TestSensorActivity over an added accelerometer and checks its live shake counter. The
 * counter should rise with each counted shake, go back to 0 on reset, and ignore weak readings and
 * ones that come too soon after a shake. The rate button should open the store page. After the
 * activity is destroyed, AccelerometerManager should stop listening, except when SHAKELOCK is on,
 * when it keeps listening for the service.
 */
package com.ln.shaketounlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Sensor;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TestSensorActivityTest {

	private Sensor sensor;
	private ActivityController<TestSensorActivity> controller;
	private TextView count;

	@Before
	public void open() {
		// Adds the sensor before setup, so the activity finds an accelerometer when it starts
		// listening.
		sensor = Shakes.addAccelerometer();
		controller = Robolectric.buildActivity(TestSensorActivity.class).setup();
		count = controller.get().findViewById(R.id.count);
	}

	/**
	 * Stops the static listener after each test, so it cannot receive the next test's readings.
	 */
	@After
	public void stopListening() {
		AccelerometerManager.stopListening();
	}

	@Test
	public void countsShakesLive() {
		for (int i = 1; i <= 3; i++) {
			Shakes.send(sensor, 3, 1000);
			assertEquals(String.valueOf(i), count.getText().toString());
		}
		// Reset is expected to set the counter to 0, and counting then starts again from 1.
		controller.get().findViewById(R.id.reset).performClick();
		assertEquals("0", count.getText().toString());
		Shakes.send(sensor, 3, 1000);
		assertEquals("1", count.getText().toString());

		controller.get().findViewById(R.id.rate2).performClick();
		Intent rate = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.ln.shaketounlock",
				rate.getDataString());

		// Runs the full teardown with SHAKELOCK unset, after which the activity is expected to
		// have stopped listening.
		controller.pause().stop().destroy();
		assertFalse(AccelerometerManager.isListening());
	}

	@Test
	public void weakOrTooSoonReadingsAreNoShakes() {
		// 2 g does not pass THRESHOLD 2.5, so no shake is counted.
		Shakes.send(sensor, 2, 1000);
		assertEquals("0", count.getText().toString());
		Shakes.send(sensor, 3, 1000);
		// Sent 100 ms after the counted shake, within INTERVAL 500, so it is skipped. The 600 ms
		// reading that follows passes the interval and counts.
		Shakes.send(sensor, 3, 100);
		assertEquals("1", count.getText().toString());
		Shakes.send(sensor, 3, 600);
		assertEquals("2", count.getText().toString());
	}

	@Test
	public void keepsListeningForTheServiceWhenShakeLockIsOn() {
		controller.get().getSharedPreferences(Constans.SHAREDPREFERENCES, 0).edit()
				.putBoolean(Constans.SHAKELOCK, true).commit();
		// With SHAKELOCK true, a second activity is built and destroyed at once, and listening is
		// expected to go on.
		Robolectric.buildActivity(TestSensorActivity.class).setup().destroy();
		assertTrue(AccelerometerManager.isListening());
	}
}
