/*
 * Wraps WifiManager's hotspot methods, which are not in its public API, so each call looks them up
 * by reflection. Any failure returns false.
 */
package roid.spikesroid.computer_file_browser;

import android.content.Context;
import android.net.wifi.WifiManager;

/**
 * The phone's Wi-Fi hotspot, through WifiManager's hotspot calls. A device that offers none
 * reports the hotspot off and ignores the request.
 */
class HotspotHelper {
	static boolean isHotspotEnabled(Context context) {
		try {
			WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			// A failed lookup, a security refusal or a null service all end in the catch, so false
			// can mean off or unknown.
			return (Boolean) WifiManager.class.getMethod("isWifiApEnabled").invoke(wifi);
		} catch (Exception e) {
			return false;
		}
	}

	static boolean setHotspotEnabled(Context context, boolean enabled) {
		try {
			WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			// null is passed as the WifiConfiguration argument. The result is the hidden method's
			// own Boolean.
			return (Boolean) WifiManager.class.getMethod("setWifiApEnabled",
					android.net.wifi.WifiConfiguration.class, boolean.class).invoke(wifi, null, enabled);
		} catch (Exception e) {
			return false;
		}
	}
}
