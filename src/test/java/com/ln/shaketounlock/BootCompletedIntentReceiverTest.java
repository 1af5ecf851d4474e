/*
 * Checks under Robolectric that a boot-completed broadcast starts MyService when the STARTONBOOT
 * preference is true, and that no service starts when it is false or when the receiver gets
 * another action.
 */
package com.ln.shaketounlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BootCompletedIntentReceiverTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Writes the preference before broadcasting, then idles the main looper so the queued
	 * broadcast reaches the receiver before the test asserts anything.
	 */
	private void boot(boolean startOnBoot) {
		app.getSharedPreferences(Constans.SHAREDPREFERENCES, 0).edit()
				.putBoolean(Constans.STARTONBOOT, startOnBoot).commit();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void bootStartsTheServiceWhenStartOnBootIsOn() {
		boot(true);
		assertEquals(MyService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void startsNothingWhenOffOrForAnotherAction() {
		boot(false);
		// Calls the receiver directly with a screen-off intent, so the single null check covers
		// both the off preference and the wrong action.
		new BootCompletedIntentReceiver().onReceive(app, new Intent(Intent.ACTION_SCREEN_OFF));
		assertNull(shadowOf(app).getNextStartedService());
	}
}
