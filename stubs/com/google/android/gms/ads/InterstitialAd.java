package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the ad SDK's full-screen ad: it loads no ad, so show() shows nothing. */
public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}

	/**
	 * Shows nothing here, unlike the library.
	 */
	public void show() {
	}
}
