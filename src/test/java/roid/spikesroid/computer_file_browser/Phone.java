/*
 * Puts the Robolectric device into a chosen network state, resets the app's static state to a
 * fresh start, and drives the main looper while a test waits for background work. setNetwork gives
 * the same flag to ConnectivityManager, WifiManager and the DHCP info, so the app's connectivity
 * checks and its own-address lookup agree. The tests' setUp calls onWifi, then resetApp, then
 * builds the activity.
 */
package roid.spikesroid.computer_file_browser;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The test device's state, as a user's phone would have it, and waiting for the app's tasks. */
final class Phone {
	/** The phone's own Wi-Fi address: 127.0.0.9. */
	static final int OWN_ADDRESS = 127 | (9 << 24);

	private Phone() {
	}

	/** Wi-Fi connected (type 2 for NetworkHelper), mobile data off. */
	static void onWifi() {
		setNetwork(true, false);
	}

	/** Connected through mobile data, Wi-Fi off. */
	static void onMobile() {
		setNetwork(false, true);
	}

	static void offline() {
		setNetwork(false, false);
	}

	/**
	 * Both network types always get an info object, connected or not, so the app can look them up
	 * by type. Only the connected one becomes active, with Wi-Fi winning if both flags are set,
	 * and offline leaves no active network.
	 */
	private static void setNetwork(boolean wifi, boolean mobile) {
		Context context = RuntimeEnvironment.getApplication();
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifiInfo = ShadowNetworkInfo.newInstance(wifi ? NetworkInfo.DetailedState.CONNECTED
				: NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
				wifi ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
		NetworkInfo mobileInfo = ShadowNetworkInfo.newInstance(mobile ? NetworkInfo.DetailedState.CONNECTED
				: NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true,
				mobile ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifiInfo);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobileInfo);
		shadowOf(cm).setActiveNetworkInfo(wifi ? wifiInfo : mobile ? mobileInfo : null);
		WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		wm.setWifiEnabled(wifi);
		DhcpInfo dhcp = new DhcpInfo();
		// DHCP addresses are little-endian ints: OWN_ADDRESS keeps 127 in the low byte and 9 in
		// the high byte, which reads out as 127.0.0.9. Off Wi-Fi the address is 0.
		dhcp.ipAddress = wifi ? OWN_ADDRESS : 0;
		shadowOf(wm).setDhcpInfo(dhcp);
	}

	/** The app's shared state as a new process has it. */
	static void resetApp() {
		// AppState's fields are static and outlive a single test in the same JVM, so each one is
		// put back to its start value here.
		AppState.connectionState = 0;
		AppState.hotspotMode = 0;
		AppState.hotspotEnabledByApp = 0;
		AppState.connectFlag = 0;
		AppState.sessionSocket = null;
		AppState.sessionPending = 0;
		AppState.password = "";
		AppState.settingsPending = 0;
		AppState.downloadDone = 0;
		AppState.connectStage = 0;
		AppState.settingsRequested = 0;
		AppState.currentDevice = "blank";
		// the user has been through the guide, so it does not open on its own
		android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("initialGuideCompletedFlag", "1").commit();
	}

	/** Runs the main looper, and waits in real time for background tasks, until done or 20 s pass. */
	static boolean waitFor(Callable<Boolean> done) throws Exception {
		return waitFor(done, 20000);
	}

	/**
	 * The condition is checked after every idle, so work posted to the main looper (an ad reply,
	 * for example) has already run. The sleep gives background threads time to progress. A timeout
	 * returns false and does not throw, and a zero or negative millis never calls done.
	 */
	static boolean waitFor(Callable<Boolean> done, long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.call()) {
				return true;
			}
			Thread.sleep(50);
		}
		return false;
	}
}
