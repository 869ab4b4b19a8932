package roid.spikesroid.computer_file_browser;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Vibrator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.j;

/**
 * The settings screen.
 */
public class FancySettings extends Activity {
	Context appContext;
	Context windowContext;
	Context activityContext;
	Context manualIpContext;
	Context latestMessageContext;
	Vibrator vibrator;
	NotificationManager notificationManager;
	NetworkHelper settingsStore;
	String storeName = "google";
	String appTitle;
	String notificationTitle;
	String okLabel;
	String restartTitle;
	String restartMessage;
	String serverResponse;
	String lastResult;
	int serverPort = 0;
	int serverTimeoutPort = 6161;
	int pingState = 0;
	int languageIndex = 0;
	long pollInterval = 1000;
	long shortDelay = 3000;
	int statusCode = 0;
	int batteryState = 0;
	int cacheOccupied = 0;
	int cacheSizeSetting = 0;

	Button settingsBackButton;
	Button settings2Button;
	Button settings3Button;
	Button settings33Button;
	Button settings333Button;
	Button settings4Button;
	Button settings44Button;
	Button settings88Button;
	Button settings15Button;
	Button settings16Button;
	Button settings17Button;
	ImageView vibrationIcon;

	Dialog languageDialog;
	Dialog manualIpDialog;
	Dialog latestMessageDialog;
	Dialog infoDialog;
	ProgressDialog progressDialog;
	LinearLayout openedWindowsLayout;
	LinearLayout adLayout;

	AdView adView;
	ImageButton closeAdButton;
	d_2 adRequest;
	d_2 adRequestSecondary;
	j interstitialAd;

	String getStoreLink(int kind) {
		return null;
	}

	int getStoredState() {
		return 0;
	}

	String getWifiIpAddress() {
		return null;
	}

	String getLocalIpAddress() {
		return null;
	}

	void initAds() {
	}

	void loadCacheSize(int mode) {
	}

	int pingServer(String host, int port, int timeOut) {
		return 0;
	}

	void runAsyncRequest(String host, Context context) {
	}

	void showCacheSizeDialog(String title, String message, int width, int height, int flag) {
	}

	void showPasswordDialog(String title, String message, int width, int height, int flag) {
	}

	void showConnectDialog(String title, String message, int width, int height, int flag) {
	}

	void showLanguageDialog() {
	}

	void showManualIpDialog() {
	}

	void showShareDialog() {
	}

	void showNotification(int icon, String title, String text, int id, int flags) {
	}

	void showMessageOnUi(Context context, String title, String message, Boolean success, int iconType, int showRestart, int restartFlag) {
		runOnUiThread(new ShowMessageRunnable(this, context, title, message, success, iconType, showRestart, restartFlag));
	}
}
