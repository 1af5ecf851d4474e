/*
 * Drives MainActivity under Robolectric. Clicking its switch is expected to start or stop
 * MyService and swap the slider drawable. On pause its state is written to SHAKELOCK, and a newly
 * built activity reads it back and starts the service by itself. The rate and setting buttons are
 * expected to open the store page and SettingActivity.
 */
package com.ln.shaketounlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Reads the resource id the image's drawable was created from, so the on and off state is
	 * compared by drawable id.
	 */
	private static int shownImage(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void switchRunsTheServiceAndIsRemembered() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class)
				.setup();
		MainActivity activity = controller.get();
		ShadowApplication app = shadowOf(activity.getApplication());
		ImageView swh = activity.findViewById(R.id.swh_magic_lock);
		// With no saved state the switch starts off and no service has been started.
		assertEquals(R.drawable.common_slider_off, shownImage(swh));
		assertNull(app.getNextStartedService());

		swh.performClick();
		assertEquals(R.drawable.common_slider_on, shownImage(swh));
		assertEquals(MyService.class.getName(),
				app.getNextStartedService().getComponent().getClassName());
		// A second click turns it off again and is expected to stop the same service.
		swh.performClick();
		assertEquals(R.drawable.common_slider_off, shownImage(swh));
		assertEquals(MyService.class.getName(),
				app.getNextStoppedService().getComponent().getClassName());

		// A third click leaves the switch on. pause() is where SHAKELOCK is expected to be
		// written, so the preference is read only after it.
		swh.performClick();
		controller.pause();
		assertTrue(activity.getSharedPreferences(Constans.SHAREDPREFERENCES, 0)
				.getBoolean(Constans.SHAKELOCK, false));
		// Clears the started-service record, so the next started service can only come from the
		// fresh activity, which should show the on slider and start MyService because SHAKELOCK is
		// true.
		app.clearStartedServices();
		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(R.drawable.common_slider_on,
				shownImage((ImageView) again.findViewById(R.id.swh_magic_lock)));
		assertEquals(MyService.class.getName(),
				app.getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void rateAndSettingOpenTheirScreens() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.findViewById(R.id.rate).performClick();
		Intent rate = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.ln.shaketounlock",
				rate.getDataString());
		activity.findViewById(R.id.setting).performClick();
		assertEquals(SettingActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
