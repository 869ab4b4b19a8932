/*
 * Handles the rate button. It stores "0" in both pop-up preference flags, opens the store page
 * chosen by storeName, then vibrates and closes the rating dialog. For "google" and "samsung" it
 * first tries that store's own URI scheme built from getAppInfo(3). If no activity handles that
 * URI, it falls back to the getAppInfo(1) address, which any other storeName opens directly.
 */
package roid.spikesroid.computer_file_browser;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;

class RateAppClickListener implements View.OnClickListener {

	final MainActivity activity;

	RateAppClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(activity);
		SharedPreferences.Editor e = sharedPref.edit();
		e.putString("show_pop_up_flag", "0");
		e.putString("show_popup_interval_flag", "0");
		// commit writes the preferences synchronously before any store activity is started.
		e.commit();

		if (activity.storeName.equals("google")) {
			try {
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getAppInfo(3))));
			} catch (ActivityNotFoundException anfe) {
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getAppInfo(1))));
			}
		} else if (activity.storeName.equals("samsung")) {
			try {
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("samsungapps://ProductDetail/" + activity.getAppInfo(3))));
			} catch (ActivityNotFoundException anfe) {
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getAppInfo(1))));
			}
		} else activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getAppInfo(1))));

		activity.vibrator.vibrate(80);
		activity.ratingDialog.dismiss();
	}
}
