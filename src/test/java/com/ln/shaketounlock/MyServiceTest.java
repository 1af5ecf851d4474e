/*
 * Runs MyService under Robolectric with an added accelerometer and a screen reported off. It
 * counts how many 3 g shakes, one second apart, come before a wake lock is taken. The count is
 * expected to depend on the SENSITIVE preference, and shakes while the screen is on should not
 * count. A device without an accelerometer gets a toast and no listener. The @After method stops
 * the static AccelerometerManager after each test.
 */
package com.ln.shaketounlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.os.PowerManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyServiceTest {

	private final Context app = RuntimeEnvironment.getApplication();
	private Sensor sensor;

	@Before
	public void screenOff() {
		sensor = Shakes.addAccelerometer();
		shadowOf(app.getSystemService(PowerManager.class)).setIsInteractive(false);
	}

	@After
	public void stopListening() {
		AccelerometerManager.stopListening();
	}

	/** Starts a new service and shakes until the first wake lock; returns how many shakes it took. */
	private int shakesToWake() {
		Robolectric.setupService(MyService.class);
		// Clears earlier wake locks, so the loop waits for one taken by the service just started.
		ShadowPowerManager.clearWakeLocks();
		int shakes = 0;
		// The cap of 20 ends the loop even if no wake lock is ever taken.
		while (ShadowPowerManager.getLatestWakeLock() == null && shakes < 20) {
			// 3 g passes THRESHOLD 2.5, and 1000 ms passes INTERVAL 500, so every send counts as a
			// shake.
			Shakes.send(sensor, 3, 1000);
			shakes++;
		}
		return shakes;
	}

	private void setSensitive(int progress) {
		app.getSharedPreferences(Constans.SHAREDPREFERENCES, 0).edit()
				.putInt(Constans.SENSITIVE, progress).commit();
	}

	@Test
	public void everySecondShakeWakesTheScreenByDefault() {
		// By default the second shake wakes the screen. The lock is held once and already released
		// by the time of the check.
		assertEquals(2, shakesToWake());
		assertEquals(1, shadowOf(ShadowPowerManager.getLatestWakeLock()).getTimesHeld());
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void sensitivityStepsSetTheShakesNeeded() {
		// Each call starts a new service that reads the new value: 50 needs 4 shakes, 30 needs 6
		// and 29 needs 8, so 30 is expected to be the lowest value needing 6.
		setSensitive(50);
		assertEquals(4, shakesToWake());
		setSensitive(30);
		assertEquals(6, shakesToWake());
		setSensitive(29);
		assertEquals(8, shakesToWake());
	}

	@Test
	public void shakesWhileTheScreenIsOnAreIgnored() {
		Robolectric.setupService(MyService.class);
		// The screen is on for three shakes and then turned off. One more shake still gives no
		// lock and the next one does, so shakes while the screen was on are expected not to count.
		shadowOf(app.getSystemService(PowerManager.class)).setIsInteractive(true);
		for (int i = 0; i < 3; i++) {
			Shakes.send(sensor, 3, 1000);
		}
		assertNull(ShadowPowerManager.getLatestWakeLock());
		shadowOf(app.getSystemService(PowerManager.class)).setIsInteractive(false);
		Shakes.send(sensor, 3, 1000);
		assertNull(ShadowPowerManager.getLatestWakeLock());
		Shakes.send(sensor, 3, 1000);
		assertEquals(1, shadowOf(ShadowPowerManager.getLatestWakeLock()).getTimesHeld());
	}

	@Test
	public void withoutAccelerometerItSaysSo() {
		// Removes the sensor before the service starts, so isSupported finds no accelerometer.
		shadowOf(app.getSystemService(android.hardware.SensorManager.class)).removeSensor(sensor);
		Robolectric.setupService(MyService.class);
		assertEquals("Your device not support shake to unlock", ShadowToast.getTextOfLatestToast());
		assertFalse(AccelerometerManager.isListening());
	}
}
