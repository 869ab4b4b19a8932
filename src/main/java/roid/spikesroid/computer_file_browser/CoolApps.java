package roid.spikesroid.computer_file_browser;

import android.app.Activity;

/**
 * The screen that lists other apps.
 */
public class CoolApps extends Activity {
	void openApp(int code) {
	}
}
