/*
 * Receives broadcasts and, for boot completion only, starts MyService when the start-on-boot
 * preference saved by SettingActivity is true; any other action or a false or missing preference
 * does nothing.
 */
package com.ln.shaketounlock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

public class BootCompletedIntentReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {

		SharedPreferences sharedpreference = context.getSharedPreferences(
				Constans.SHAREDPREFERENCES, Context.MODE_MULTI_PROCESS);
		
		boolean check = sharedpreference.getBoolean(Constans.STARTONBOOT, false);

		if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
			if (check) {
				Log.d("boot ok", "boot ok");

				Intent pushIntent = new Intent(context, MyService.class);
				context.startService(pushIntent);
			}
		}

	}
}
