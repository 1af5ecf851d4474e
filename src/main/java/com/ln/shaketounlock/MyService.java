/*
 * Background service that counts shakes reported by AccelerometerManager while the screen is off
 * and wakes the screen after every Nth one, where N comes from the stored sensitivity. Listening
 * starts in onCreate and stops in onDestroy; onStartCommand only asks to be restarted. The shake
 * counter stays in memory for the service's life.
 */
package com.ln.shaketounlock;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;
import android.widget.Toast;

public class MyService extends Service implements AccelerometerListener {

	/**
	 * Never reset; only shakes with the screen off increase it.
	 */
	private int countShake = 0;
	private int process;
	private int sensitive = 2;
	SharedPreferences sharedpreference;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	public void onCreate() {
		super.onCreate();
		Log.d("onCreate", "On Create");
		if (AccelerometerManager.isSupported(this)) {
			AccelerometerManager.startListening(this);
		} else {
			Toast.makeText(this, "Your device not support shake to unlock",
					Toast.LENGTH_LONG).show();
		}

	}

	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.d("on command ", "on command");

		// START_STICKY asks the system to recreate the service after killing it, which runs
		// onCreate and starts listening again.
		return START_STICKY;

	}

	public void onDestroy() {
		super.onDestroy();
		if (AccelerometerManager.isListening()) {

			AccelerometerManager.stopListening();
			Log.d("stop Listening", "stop listening");
		}
	}

	@Override
	public void onShake(float force) {

		sharedpreference = getSharedPreferences(Constans.SHAREDPREFERENCES,
				Context.MODE_MULTI_PROCESS);

		// Read on every shake so a change made in SettingActivity applies without restarting the
		// service; 70 matches that screen's default.
		process = sharedpreference.getInt(Constans.SENSITIVE, 70);
		Log.d("process", process + "");

		// Higher sensitivity setting means fewer shakes are needed
		if (process >= 70) {
			sensitive = 2;
		} else if (process >= 50) {
			sensitive = 4;
		} else if (process >= 30) {
			sensitive = 6;
		} else {
			sensitive = 8;
		}

		PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
		boolean flag = powerManager.isScreenOn();
		Log.d("flag", flag + "");
		if (!flag) {
			countShake++;
			Log.d("countShake", countShake + "");
			Log.d("sensitive", sensitive + "");

			// Example: a stored 55 gives sensitive 4, so the screen wakes on the 4th, 8th, 12th
			// off-screen shake.
			if (countShake % sensitive == 0) {
				disableScreenLock();
			}
		}

	}

	@Override
	public void onAccelerationChanged(float x, float y, float z) {

	}

	/**
	 * Acquires a wake lock that turns the screen on via ACQUIRE_CAUSES_WAKEUP and releases it at
	 * once; ON_AFTER_RELEASE keeps the screen on for the screen timeout after the release.
	 */
	public void disableScreenLock() {
		PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
		PowerManager.WakeLock wakeLock = powerManager.newWakeLock(
				(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
						| PowerManager.FULL_WAKE_LOCK
						| PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE),
				"MyWakeLock");
		wakeLock.acquire();
		wakeLock.release();
	}
}
