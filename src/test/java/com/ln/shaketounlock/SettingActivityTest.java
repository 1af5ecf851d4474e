/*
 * Checks SettingActivity under Robolectric. The sensitivity bar starts at 70 and saves to
 * SENSITIVE. A timeout entered in seconds is saved to preferences and to the system screen-off
 * setting in milliseconds, but only for one to four characters. The start-on-boot switch is saved
 * on pause and shown by a new activity. The list holds five apps whose rows open store links, and
 * the buttons open the sensor test and the rating page or finish the screen. JUnit builds the
 * fields again for each test, so each test gets its own activity.
 */
package com.ln.shaketounlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	private final ActivityController<SettingActivity> controller = Robolectric
			.buildActivity(SettingActivity.class).setup();
	private final SettingActivity activity = controller.get();
	private final SharedPreferences prefs = activity.getSharedPreferences(
			Constans.SHAREDPREFERENCES, 0);

	/**
	 * Returns the toast text, so a caller can tell a saved value from a rejected one.
	 */
	private String saveTimeout(String text) {
		((EditText) activity.findViewById(R.id.time_timeout)).setText(text);
		activity.findViewById(R.id.save_screen_timeout).performClick();
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * Takes the screen as a parameter, so the same check works on a second, newly built activity.
	 */
	private int shownSwitch(SettingActivity screen) {
		ImageView view = screen.findViewById(R.id.start_on_boot);
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	private Intent clickAndGetStarted(int id) {
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void settingsAreSavedAndLinksOpen() throws Exception {
		SeekBar seek = activity.findViewById(R.id.sensors_sensitivity);
		assertEquals(70, seek.getProgress());
		// Setting the progress from code is expected to save the value at once.
		seek.setProgress(40);
		assertEquals(40, prefs.getInt(Constans.SENSITIVE, -1));

		assertEquals("save successfully", saveTimeout("30"));
		assertEquals("30", prefs.getString(Constans.TIMEOUT, null));
		// 30 seconds typed becomes 30000 ms in the system setting.
		assertEquals(30000, Settings.System.getInt(activity.getContentResolver(),
				Settings.System.SCREEN_OFF_TIMEOUT));

		assertEquals(R.drawable.switch_off, shownSwitch(activity));
		activity.findViewById(R.id.start_on_boot).performClick();
		assertEquals(R.drawable.switch_on, shownSwitch(activity));
		// The switch state is expected to reach the preference on pause, and a fresh activity then
		// shows the on switch.
		controller.pause();
		assertTrue(prefs.getBoolean(Constans.STARTONBOOT, false));
		assertEquals(R.drawable.switch_on,
				shownSwitch(Robolectric.buildActivity(SettingActivity.class).setup().get()));

		ListView list = activity.findViewById(R.id.listapp);
		assertEquals(5, list.getAdapter().getCount());
		// Builds row 2 through the adapter without a recycled view and checks its title. Clicking
		// that row should then open that app's store page.
		TextView title = list.getAdapter().getView(2, null, list).findViewById(R.id.title);
		assertEquals("App Lock", title.getText().toString());
		shadowOf(list).performItemClick(2);
		assertEquals("https://play.google.com/store/apps/details?id=com.ln.applock",
				shadowOf(activity).getNextStartedActivity().getDataString());

		assertEquals(TestSensorActivity.class.getName(),
				clickAndGetStarted(R.id.test_sensor).getComponent().getClassName());
		assertEquals("https://play.google.com/store/apps/details?id=com.ln.shaketounlock",
				clickAndGetStarted(R.id.rate1).getDataString());
		// Back is expected to finish the activity.
		activity.findViewById(R.id.back).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void timeoutTakesOneToFourCharacters() throws Exception {
		// Four characters is the longest accepted entry. The empty and five-character entries are
		// rejected and leave the stored 9999 and the system value of 9999000 ms unchanged.
		assertEquals("save successfully", saveTimeout("9999"));
		assertEquals("Can't save. Try again !!", saveTimeout(""));
		assertEquals("Can't save. Try again !!", saveTimeout("12345"));
		assertEquals("9999", prefs.getString(Constans.TIMEOUT, null));
		assertEquals(9999000, Settings.System.getInt(activity.getContentResolver(),
				Settings.System.SCREEN_OFF_TIMEOUT));
	}
}
