package com.google.android.gms.ads;

/** Stand-in for the ad SDK's ad listener: the stand-in views load no ad, so it is never told of one. */
public abstract class AdListener {

	public void onAdLoaded() {
	}
}
