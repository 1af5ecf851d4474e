/*
 * Main screen with a switch that turns shake unlock on or off by starting or stopping MyService,
 * plus rate and settings buttons. The switch state lives in the shakelock field, is read from the
 * shared preferences in onCreate and written back in onPause, so other components see a new value
 * only after this activity pauses. A banner ad and an interstitial are loaded on create; the
 * interstitial is shown when settings open and on back.
 */
package com.ln.shaketounlock;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends Activity implements View.OnClickListener {

	/**
	 * Current switch state; the click handler flips it and onPause persists it under SHAKELOCK.
	 */
	private boolean shakelock;
	ImageView start;
	ImageButton setting, rate;
	SharedPreferences sharedpreference;
	InterstitialAd interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		final AdView adView = (AdView) findViewById(R.id.adView);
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

		sharedpreference = getSharedPreferences(Constans.SHAREDPREFERENCES,
				MODE_MULTI_PROCESS);
		shakelock = sharedpreference.getBoolean(Constans.SHAKELOCK, false);

		start = (ImageView) findViewById(R.id.swh_magic_lock);
		// A stored on state starts the service again here; if it already runs, only onStartCommand
		// is called, so listening is not registered twice.
		if (shakelock) {
			start.setImageResource(R.drawable.common_slider_on);

			Intent intent = new Intent(this, MyService.class);
			this.startService(intent);
		}

		rate = (ImageButton) findViewById(R.id.rate);
		setting = (ImageButton) findViewById(R.id.setting);

		start.setOnClickListener(this);
		rate.setOnClickListener(this);
		setting.setOnClickListener(this);
	}

	public void onClick(View v) {
		if (v.getId() == start.getId()) {

			if (shakelock) {
				shakelock = false;
				start.setImageResource(R.drawable.common_slider_off);

				Intent intent = new Intent(this, MyService.class);
				stopService(intent);

			} else {
				shakelock = true;
				start.setImageResource(R.drawable.common_slider_on);

				Intent intent = new Intent(this, MyService.class);
				startService(intent);
			}

		}

		if (v.getId() == rate.getId()) {
			String link = "https://play.google.com/store/apps/details?id=com.ln.shaketounlock";
			Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
			startActivity(myIntent);

		}

		if (v.getId() == setting.getId()) {
			Intent intent = new Intent(this, SettingActivity.class);
			startActivity(intent);
			interstitial.show();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		SharedPreferences.Editor editor = sharedpreference.edit();
		editor.putBoolean(Constans.SHAKELOCK, shakelock);
		// commit writes synchronously, so screens opened after this pause, such as
		// TestSensorActivity, read the updated value.
		editor.commit();
	}

	public void onBackPressed() {
		super.onBackPressed();
		interstitial.show();
	}
}
