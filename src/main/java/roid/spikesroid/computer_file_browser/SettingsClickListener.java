/*
 * One click handler for the settings screen's buttons, chosen by view id. Each case first clears
 * the pressed button's background, then finishes the screen, toggles the notification preference,
 * opens a dialog or activity, or opens a store page. Network cases put a type from a new
 * NetworkHelper into settings.serverPort, which ConnectTask later reads. Every click, including
 * ids with no case, ends with an 80 ms vibration.
 */
package roid.spikesroid.computer_file_browser;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;

class SettingsClickListener implements View.OnClickListener {
	final FancySettings settings;

	SettingsClickListener(FancySettings fancysettings) {
		settings = fancysettings;
	}

	public void onClick(View v) {
		Intent intent = null;

		// The editor is created on every click, though only the settings2 case writes through it.
		SharedPreferences settingsPreferencesList = PreferenceManager
				.getDefaultSharedPreferences(settings.appContext);
		SharedPreferences.Editor editor = settingsPreferencesList.edit();

		// detects the Views based on its IDs and works accordingly .
		switch (v.getId()) {
		case R.id.settingsBackBtn:
			settings.settingsBackButton
					.setBackgroundResource(android.R.color.transparent);
			settings.finish();
			break;

		case R.id.settings2Btn:
			settings.settings2Button
					.setBackgroundResource(android.R.color.transparent);
			// if currently ON (1) set it to OFF
			if (Integer
					.valueOf(settingsPreferencesList.getString(
							"notiShort_on_off", "NULL")).intValue() == 1) {
				settings.vibrationIcon.setBackgroundResource(R.drawable.tick_off);
				AppState.notificationState = "2";
			}
			// if currently OFF (2) set it to ON
			else if (Integer.valueOf(
					settingsPreferencesList.getString("notiShort_on_off",
							"NULL")).intValue() == 2) {
				settings.vibrationIcon.setBackgroundResource(R.drawable.tick_on);
				AppState.notificationState = "1";
			}
			editor.putString("notiShort_on_off", AppState.notificationState);
			editor.commit();
			// Both branches use notification id 0, so turning the setting off cancels the
			// notification posted when it was turned on.
			if (AppState.notificationState.equals("1"))
				settings.showNotification(
						R.drawable.noti,
						settings.appTitle,
						new StringBuilder(String.valueOf(settings.notificationTitle))
								.append("...").toString(), 0, 0);
			else if (!AppState.notificationState.equals("1"))
				settings.notificationManager.cancel(0);

			break;

		case R.id.settings3Btn:
			settings.settings3Button
					.setBackgroundResource(android.R.color.transparent);
			settings.showLanguageDialog();
			break;

		case R.id.settings33Btn:
			settings.settings33Button
					.setBackgroundResource(android.R.color.transparent);
			settings.settingsStore = new NetworkHelper(settings.appContext);
			// getNetworkState is tried first, and a 0 result falls back to getActiveNetworkType. A
			// 0 from both means no connection. ConnectTask later picks its ping timeout from this
			// field: 2 gives 2000 ms and 1 gives 5000 ms.
			settings.serverPort = settings.settingsStore.getNetworkState();
			if (settings.serverPort == 0)
				settings.serverPort = settings.settingsStore.getActiveNetworkType();
			if (settings.serverPort == 0)
				settings.showConnectDialog(
						settings.getResources()
								.getString(R.string.device_not_connected),
						settings.getResources().getString(R.string.NoInternet), 20, 290,
						0);
			else
				settings.showManualIpDialog();
			break;

		case R.id.settings333Btn:
			settings.settings333Button
					.setBackgroundResource(android.R.color.transparent);
			settings.showCacheSizeDialog(
					settings.getResources().getString(R.string.device_not_connected),
					settings.getResources().getString(R.string.handset_not_connected_detail),
					300, 290, 1);
			break;

		case R.id.settings4Btn:
			settings.settings4Button.setBackgroundResource(android.R.color.transparent);
			// The guide starts from windowContext, while CoolApps at the settings17 case starts
			// from appContext.
			intent = new Intent(settings.windowContext, ShowGuidePage.class);
			settings.windowContext.startActivity(intent);
			break;

		case R.id.settings17Btn:
			settings.settings17Button
					.setBackgroundResource(android.R.color.transparent);
			intent = new Intent(settings.appContext, CoolApps.class);
			settings.appContext.startActivity(intent);
			break;

		case R.id.settings16Btn:
			settings.settings16Button
					.setBackgroundResource(android.R.color.transparent);
			settings.showShareDialog();
			break;

		case R.id.settings15Btn:
			settings.settings15Button
					.setBackgroundResource(android.R.color.transparent);
			// For google or samsung, a store-app URI built from getStoreLink(2) is tried first. If
			// no activity handles it, the ActivityNotFoundException falls back to getStoreLink(1).
			// Any other storeName opens getStoreLink(1) directly.
			if (settings.storeName.equals("google")) {
				try {
					settings.startActivity(new Intent(
							"android.intent.action.VIEW", Uri
									.parse((new StringBuilder())
											.append("market://details?id=")
											.append(settings
													.getStoreLink(2)).toString())));
				} catch (ActivityNotFoundException exception1) {
					settings.startActivity(new Intent("android.intent.action.VIEW", Uri
							.parse(settings.getStoreLink(1))));
				}
			} else if (settings.storeName.equals("samsung")) {
				try {
					settings.startActivity(new Intent("android.intent.action.VIEW", Uri
							.parse((new StringBuilder())
									.append("samsungapps://ProductDetail/").append(settings
											.getStoreLink(2)).toString())));
				} catch (ActivityNotFoundException exception1) {
					settings.startActivity(new Intent("android.intent.action.VIEW", Uri
							.parse(settings
									.getStoreLink(1))));
				}
			} else {
				settings.startActivity(new Intent("android.intent.action.VIEW", Uri
						.parse(settings.getStoreLink(1))));
			}

			break;

		case R.id.settings88Btn:
			settings.settings88Button
					.setBackgroundResource(android.R.color.transparent);
			settings.showPasswordDialog(settings.getResources().getString(
					R.string.device_not_connected), settings.getResources()
					.getString(R.string.handset_not_connected_detail), 300, 290, 1);
			break;

		case R.id.settings44Btn:
			settings.settings44Button
					.setBackgroundResource(android.R.color.transparent);
			settings.settingsStore = new NetworkHelper(settings.appContext);
			settings.serverPort = settings.settingsStore.getNetworkState();
			if (settings.serverPort == 0)
				settings.serverPort = settings.settingsStore.getActiveNetworkType();

			// A serverPort of 2 shows getWifiIpAddress and 1 shows getLocalIpAddress. Any other
			// nonzero value shows no dialog.
			if (settings.serverPort != 0) {
				if (settings.serverPort == 2)
					settings.showConnectDialog(
							settings.getResources().getString(R.string.app_name),
							settings.getWifiIpAddress(), 20, 290, 0);
				else if (settings.serverPort == 1)
					settings.showConnectDialog(
							settings.getResources().getString(R.string.app_name),
							settings.getLocalIpAddress(), 20, 290, 0);
			} else {
				settings.showConnectDialog(settings.getResources().getString(
						R.string.device_not_connected), settings.getResources()
						.getString(R.string.NoInternet), 20, 290, 0);
			}
			break;
		}
		// This also runs after finish() in the back case, because finish only requests closing and
		// does not stop this method.
		settings.vibrator.vibrate(80);

	}

}
