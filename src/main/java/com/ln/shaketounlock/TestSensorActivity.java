/*
 * Screen that counts shakes so the user can try the detection, registering itself with
 * AccelerometerManager on create and showing the running count. A reset button sets the count back
 * to zero. Whether listening is stopped on destroy depends on the shake lock setting read in
 * onCreate.
 */
package com.ln.shaketounlock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class TestSensorActivity extends Activity implements View.OnClickListener,
		AccelerometerListener {

	ImageButton back, rate;
	Button reset;
	TextView count;

	/**
	 * Shakes since creation or the last reset; onShake increments it before displaying it.
	 */
	private int num = 0;
	SharedPreferences sharedPref;

	/**
	 * Read once in onCreate; a later change to the setting is not seen by this instance.
	 */
	boolean shakelock = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_sensor_layout);

		sharedPref = getSharedPreferences(Constans.SHAREDPREFERENCES,
				Context.MODE_MULTI_PROCESS);
		shakelock = sharedPref.getBoolean(Constans.SHAKELOCK, false);

		final AdView adView = (AdView) findViewById(R.id.adView2);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		adView.setAdListener(new AdListener() {
			public void onAdLoaded() {
				super.onAdLoaded();
				Log.d("load success", "load success");
				adView.setVisibility(View.VISIBLE);
			}
		});

		back = (ImageButton) findViewById(R.id.back1);
		rate = (ImageButton) findViewById(R.id.rate2);
		reset = (Button) findViewById(R.id.reset);
		count = (TextView) findViewById(R.id.count);

		back.setOnClickListener(this);
		rate.setOnClickListener(this);
		reset.setOnClickListener(this);

		// Listening goes through the same static manager calls that MyService uses.
		if (AccelerometerManager.isSupported(this)) {
			AccelerometerManager.startListening(this);
		} else {
			Toast.makeText(this, "Your device not support shake to unlock",
					Toast.LENGTH_LONG).show();
		}

	}

	@Override
	public void onClick(View v) {

		if (v.getId() == back.getId()) {
			onBackPressed();
		}

		if (v.getId() == rate.getId()) {
			String link = "https://play.google.com/store/apps/details?id=com.ln.shaketounlock";
			Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
			startActivity(myIntent);
		}

		if (v.getId() == reset.getId()) {
			num = 0;
			count.setText("0");
		}

	}

	@Override
	public void onAccelerationChanged(float x, float y, float z) {

	}

	@Override
	public void onShake(float force) {
		count.setText(String.valueOf(++num));

	}

	/**
	 * Stopping is skipped while shake unlock was on at creation, because the manager is the static
	 * one MyService relies on and stopping it would end the service's shake detection as well.
	 */
	public void onDestroy() {
		super.onDestroy();
		// keep listening when the shake unlock service is active
		if (AccelerometerManager.isListening()&&!shakelock) {

			AccelerometerManager.stopListening();
			Log.d("stop Listening", "stop listening");
		}
	}

}
