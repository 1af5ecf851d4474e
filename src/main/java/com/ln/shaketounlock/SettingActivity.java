/*
 * Settings screen that edits the values other components read: a seek bar for shake sensitivity, a
 * field for the screen-off timeout, and a start-on-boot switch. The seek bar writes to preferences
 * on every change, the timeout is written on the save button both to preferences and to the system
 * setting, and the boot switch is only held in a field until onPause commits it. It also opens a
 * sensor test screen and fills a list of store links whose height is set to show every row at
 * once.
 */
package com.ln.shaketounlock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class SettingActivity extends Activity implements View.OnClickListener,
		SeekBar.OnSeekBarChangeListener {

	ImageButton rate, back;
	EditText timeout;
	Button saveTimeout, testSensor;
	ImageView startOnBoot;
	InterstitialAd interstitial;

	/**
	 * Mirror of the switch image; BootCompletedIntentReceiver sees it only after onPause has saved
	 * it.
	 */
	private boolean checkStartOnBoot;

	SeekBar sensitiveSensor;
	SharedPreferences sharedPref;
	SharedPreferences.Editor editor;
	ListView listView;

	/**
	 * Backs the adapter and the item click handler, which opens the link of the entry at the
	 * clicked position.
	 */
	ArrayList<AppItem> listapps = new ArrayList<AppItem>();

	AppAdapter adapter;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_layout);

		final AdView adView = (AdView) findViewById(R.id.adView1);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		adView.setAdListener(new AdListener() {
			public void onAdLoaded() {
				super.onAdLoaded();
				Log.d("load success", "load success");
				adView.setVisibility(View.VISIBLE);
			}
		});

		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		interstitial.loadAd(adRequest);

		// init must run before the list is filled, since it is what looks up listView.
		init();

		listapps.add(new AppItem("Lock screen like iphone",
						"Slide to unlock screen. Set Passcode to unlock screen.",
						"https://play.google.com/store/apps/details?id=com.ln.lockscreen"));
		
		listapps.add(new AppItem("Lock screen ios 8",
						"Slide to unlock screen. Set Passcode to unlock screen like ios 8.",
						"https://play.google.com/store/apps/details?id=com.ln.lockscreen"));
		
		listapps.add(new AppItem(
						"App Lock",
						"App lock is security tool which helps you to protect your "
								+ "phone from annoying people by locking your applications from"
								+ " public access, only you will be able to unlock them again.",
						"https://play.google.com/store/apps/details?id=com.ln.applock"));

		listapps.add(new AppItem("Screen Off",
				"Turn of screen only by click to icon app. Very Useful",
				"https://play.google.com/store/apps/details?id=com.ln.tapscreenoff"));

		listapps.add(new AppItem(
						"Recent App",
						"Go to recent only by click to icon app. Very Useful. Save your button Home",
						"https://play.google.com/store/apps/details?id=com.ln.taskmanager"));

		adapter = new AppAdapter(this, listapps);
		listView.setAdapter(adapter);
		// Called after setAdapter because it measures rows through the adapter and returns early
		// when there is none.
		getListViewSize(listView);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> l, View v, int position,
					long id) {
				 Intent myIntent = new Intent(Intent.ACTION_VIEW,
						 Uri.parse(listapps.get(position).getLink()));
				 startActivity(myIntent);
			}
		});

	}

	/**
	 * Finds the views, loads stored values into them and registers the listeners. The seek bar
	 * listener is added after setProgress, so showing the stored value does not write it back; the
	 * timeout field shows 30 when nothing is stored.
	 */
	public void init() {
		rate = (ImageButton) findViewById(R.id.rate1);
		back = (ImageButton) findViewById(R.id.back);
		timeout = (EditText) findViewById(R.id.time_timeout);
		saveTimeout = (Button) findViewById(R.id.save_screen_timeout);
		startOnBoot = (ImageView) findViewById(R.id.start_on_boot);
		testSensor = (Button) findViewById(R.id.test_sensor);
		sensitiveSensor = (SeekBar) findViewById(R.id.sensors_sensitivity);
		listView = (ListView) findViewById(R.id.listapp);

		sharedPref = getSharedPreferences(Constans.SHAREDPREFERENCES,
				Context.MODE_MULTI_PROCESS);
		editor = sharedPref.edit();
		// MyService reads the same key. Both sides default to 70 when nothing is stored.
		sensitiveSensor.setProgress(sharedPref.getInt(Constans.SENSITIVE, 70));
		if (sharedPref.getBoolean(Constans.STARTONBOOT, false)) {
			startOnBoot.setImageResource(R.drawable.switch_on);
			checkStartOnBoot = true;
		} else {
			startOnBoot.setImageResource(R.drawable.switch_off);
			checkStartOnBoot = false;
		}
		timeout.setText(sharedPref.getString(Constans.TIMEOUT, "30"));
		rate.setOnClickListener(this);
		back.setOnClickListener(this);
		saveTimeout.setOnClickListener(this);
		startOnBoot.setOnClickListener(this);
		testSensor.setOnClickListener(this);
		sensitiveSensor.setOnSeekBarChangeListener(this);

	}

	public void onClick(View v) {
		if (v.getId() == rate.getId()) {
			String link = "https://play.google.com/store/apps/details?id=com.ln.shaketounlock";
			Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
			startActivity(myIntent);

		}

		if (v.getId() == back.getId()) {
			onBackPressed();
		}

		if (v.getId() == saveTimeout.getId()) {
			String stringTimeout = timeout.getText().toString();

			// Accepts one to four characters; empty input or five or more shows the failure toast
			// and changes nothing.
			if (stringTimeout.length() > 0 && stringTimeout.length() < 5) {
				editor.putString(Constans.TIMEOUT, stringTimeout);
				editor.commit();

				int num = Integer.parseInt(timeout.getText().toString());

				// The system setting is in milliseconds, so an entry of 30 becomes 30000.
				Settings.System.putInt(getContentResolver(),
						Settings.System.SCREEN_OFF_TIMEOUT, num * 1000);
				Toast.makeText(this, "save successfully", Toast.LENGTH_LONG)
						.show();
			} else {
				Toast.makeText(this, "Can't save. Try again !!",
						Toast.LENGTH_LONG).show();
			}

		}

		// Only the image and the field change here; onPause persists the value.
		if (v.getId() == startOnBoot.getId()) {
			if (checkStartOnBoot) {
				startOnBoot.setImageResource(R.drawable.switch_off);
				checkStartOnBoot = false;
			} else {
				startOnBoot.setImageResource(R.drawable.switch_on);
				checkStartOnBoot = true;
			}

		}

		if (v.getId() == testSensor.getId()) {
			Intent intent = new Intent(this, TestSensorActivity.class);
			startActivity(intent);
			interstitial.show();
		}
	}

	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Commits on every step, so MyService, which rereads this key on each shake, sees the
		// latest position.
		editor.putInt(Constans.SENSITIVE, progress);
		Log.d("process setting", progress + "");
		editor.commit();

	}

	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	/**
	 * Sets the list's height to the sum of its measured rows plus the dividers between them,
	 * starting from 250 rather than 0.
	 */
	public void getListViewSize(ListView myListView) {
		ListAdapter myListAdapter = myListView.getAdapter();
		if (myListAdapter == null) {
			return;
		}
		// measure every item to get the total height
		int totalHeight = 250;
		for (int size = 0; size < myListAdapter.getCount(); size++) {
			View listItem = myListAdapter.getView(size, null, myListView);
			// measure(0, 0) passes unspecified specs, so each row reports its natural height.
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		// set the list height to fit all items and dividers
		ViewGroup.LayoutParams params = myListView.getLayoutParams();
		// Example: five rows of 100 each and a divider of 2 give 250 + 500 + 2 × 4 = 758.
		params.height = totalHeight + (myListView.getDividerHeight())
				* (myListAdapter.getCount() - 1);
		myListView.setLayoutParams(params);
	}

	/**
	 * Saving here rather than on each toggle means the boot receiver sees a change only once this
	 * screen pauses.
	 */
	protected void onPause() {
		super.onPause();

		editor.putBoolean(Constans.STARTONBOOT, checkStartOnBoot);
		editor.commit();
	}
}
