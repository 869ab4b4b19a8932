/*
 * Settings activity. onCreate reads stored preferences, wires every settings button to one shared
 * click listener and one touch listener, and shows the notification tick and the current cache
 * size. Each setting opens a titleless dialog from dialog(), whose OK and Cancel go to small
 * listener classes given this activity and the dialog or input field. Some dialogs and their
 * contexts are kept in fields, so that listeners and tasks given this activity can reach them
 * later. Network probes and ad loading run on AsyncTask's thread-pool executor, and
 * showMessageOnUi brings results back to the UI thread.
 */
package roid.spikesroid.computer_file_browser;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.text.format.Formatter;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * The settings screen: notification shortcut, language, computer address, cache size, password,
 * phone address, guide, more apps, sharing and rating.
 */
public class FancySettings extends Activity {
	/**
	 * onCreate sets all of these contexts to this activity. manualIpContext and
	 * latestMessageContext are set when their dialogs open.
	 */
	Context appContext;
	Context windowContext;
	Context activityContext;
	Context manualIpContext;
	Context latestMessageContext;
	Vibrator vibrator;
	NotificationManager notificationManager;
	NetworkHelper settingsStore;
	/**
	 * "google" matches none of the store names in storeLink, so links fall through to the Play
	 * Store URL.
	 */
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
	/**
	 * Stored language choice. The default 100 is outside the 0 to 28 that showLanguageDialog
	 * checks, so no radio button starts checked.
	 */
	int languageIndex = 100;
	long pollInterval = 1000;
	/**
	 * Milliseconds, as with pollInterval.
	 */
	long shortDelay = 3000;
	int interstitialLoaded = 0;
	int adUnitIdSet = 0;
	int bannerRetryCount = 0;
	int interstitialRetryCount = 0;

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
	AdRequest adRequest;
	AdRequest adRequestSecondary;
	InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		ConnectionManager.setApplicationLanguage(this);
		setContentView(R.layout.activity_fancy_settings);
		appContext = this;
		windowContext = this;
		activityContext = this;
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		appTitle = getString(R.string.app_name);
		notificationTitle = getString(R.string.notification_text);
		okLabel = getString(R.string.ok1);
		restartTitle = getString(R.string.restart_title);
		restartMessage = getString(R.string.restart_message);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// The preference is stored as a string. Text that is not a number throws
		// NumberFormatException here and stops onCreate.
		languageIndex = Integer.parseInt(prefs.getString("manualLangSelection", "100"));

		// One instance of each listener is shared by every button below.
		SettingsClickListener clickListener = new SettingsClickListener(this);
		SettingsButtonTouchListener touchListener = new SettingsButtonTouchListener(this);
		settingsBackButton = button(R.id.settingsBackBtn, clickListener, touchListener);
		settings2Button = button(R.id.settings2Btn, clickListener, touchListener);
		settings3Button = button(R.id.settings3Btn, clickListener, touchListener);
		settings33Button = button(R.id.settings33Btn, clickListener, touchListener);
		settings333Button = button(R.id.settings333Btn, clickListener, touchListener);
		settings4Button = button(R.id.settings4Btn, clickListener, touchListener);
		settings44Button = button(R.id.settings44Btn, clickListener, touchListener);
		settings88Button = button(R.id.settings88Btn, clickListener, touchListener);
		settings15Button = button(R.id.settings15Btn, clickListener, touchListener);
		settings16Button = button(R.id.settings16Btn, clickListener, touchListener);
		settings17Button = button(R.id.settings17Btn, clickListener, touchListener);
		vibrationIcon = (ImageView) findViewById(R.id.vibrationIcon);
		// Only a stored "2" shows tick_off. The default "1" and any other value show tick_on.
		vibrationIcon.setBackgroundResource("2".equals(prefs.getString("notiShort_on_off", "1")) ? R.drawable.tick_off : R.drawable.tick_on);
		((TextView) findViewById(R.id.settings333)).setText(getString(R.string.current_cache_size) + " ("
				+ Integer.parseInt(prefs.getString("cache_size_pref", "307200")) / 1024 + " MB)");

		adView = (AdView) findViewById(R.id.settingsAd);
		closeAdButton = (ImageButton) findViewById(R.id.settingsCloseAd);
		closeAdButton.setOnClickListener(new DismissPanelsClickListener(this));
		interstitialAd = new InterstitialAd(this);
		new DelayedFinishTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

		// a rejected password or a file past the cache size opened this screen for its setting
		if (AppState.settingsRequested == 1) {
			AppState.settingsRequested = 0;
			// performClick runs clickListener as if tapped. The touch listener is not called.
			settings88Button.performClick();
		} else if (AppState.connectStage == 1) {
			AppState.connectStage = 0;
			// Reached only when settingsRequested was not 1, so only one setting opens per launch
			// of this screen.
			settings333Button.performClick();
		}
	}

	/**
	 * Looks up a button, attaches both listeners and returns it for the field. A missing id would
	 * fail here in onCreate.
	 */
	private Button button(int id, View.OnClickListener click, View.OnTouchListener touch) {
		Button button = (Button) findViewById(id);
		button.setOnClickListener(click);
		button.setOnTouchListener(touch);
		return button;
	}

	/** The store link, as ConnectionManager.getStoreLink gives it: 1 the page, 2 the package name. */
	String getStoreLink(int kind) {
		return storeLink(this, storeName, kind);
	}

	static String storeLink(Context context, String store, int kind) {
		String packageName = context.getPackageName();
		if (kind == 2) {
			return packageName;
		}
		if (kind != 1) {
			return null;
		}
		if (store.equals("slideme")) {
			return "http://slideme.org/app/" + packageName;
		} else if (store.equals("amazon")) {
			return "http://www.amazon.com/gp/mas/dl/android?p=" + packageName;
		} else if (store.equals("opera")) {
			// Opera links use the app name, not the package: spaces become underscores, so a name
			// "A B" ends in "A_B.html".
			return "http://apps.opera.com/cs_us/" + context.getString(R.string.app_name).replaceAll(" ", "_") + ".html";
		} else if (store.equals("samsung")) {
			return "http://www.samsungapps.com/appquery/appDetail.as?appId=" + packageName;
		}
		return "https://play.google.com/store/apps/details?id=" + packageName;
	}

	/** The phone's network: 2 Wi-Fi, 1 mobile data, 0 none. */
	int getNetworkType() {
		NetworkHelper helper = new NetworkHelper(this);
		int state = helper.getNetworkState();
		// A nonzero getNetworkState is returned as is. Only 0 falls back to getActiveNetworkType.
		return state == 0 ? helper.getActiveNetworkType() : state;
	}

	String getWifiIpAddress() {
		WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
		return Formatter.formatIpAddress(wifi.getDhcpInfo().ipAddress);
	}

	/** The first address of this phone that is not a loopback one. */
	String getLocalIpAddress() {
		try {
			// Interfaces and addresses are taken in enumeration order, so the result may be IPv4
			// or IPv6. If getNetworkInterfaces gives null, Collections.list throws, the catch
			// swallows it and null is returned.
			for (NetworkInterface face : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(face.getInetAddresses())) {
					if (!address.isLoopbackAddress()) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			// no address to show
		}
		return null;
	}

	/**
	 * The banner request starts at once with BannerAdListener attached. AdLoadTask does its part
	 * on the thread pool.
	 */
	void initAds() {
		adRequest = new AdRequest.Builder().build();
		adView.setAdListener(new BannerAdListener(this));
		adView.loadAd(adRequest);
		new AdLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/** Closes a settings dialog after its closing animation (5 language, 6 address, 7 message). */
	void loadCacheSize(int mode) {
		new AnimatedDismissTask(this, mode).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/** The probe of ConnectionManager.isHostReachable; the computer's answer is its name. */
	int pingServer(String host, int port, int timeOut) {
		String name = probe(host, port, timeOut);
		if (name == null) {
			return 0;
		}
		serverResponse = name;
		return 1;
	}

	/** Sends "0|isAvailable!@#" to host:port; the answer (the computer's name), or null for none. */
	static String probe(String host, int port, int timeOut) {
		try (Socket sock = new Socket()) {
			sock.connect(new InetSocketAddress(host, port), timeOut);
			PrintWriter out = new PrintWriter(new OutputStreamWriter(sock.getOutputStream()));
			out.print("0|isAvailable!@#");
			out.flush();
			InputStream in = sock.getInputStream();
			byte[] answer = new byte[300];
			// One read of up to 300 bytes. A longer answer comes back cut at 300 bytes. End of
			// stream (-1) gives null, as does any exception.
			int count = in.read(answer);
			return count <= 0 ? null : new String(answer, 0, count);
		} catch (Exception e) {
			return null;
		}
	}

	/** Probes a manually entered computer address and saves it when it answers. */
	void runAsyncRequest(String host, Context context) {
		new ConnectTask(this, context, host).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/** A dialog without a title that shows layout. */
	static Dialog dialog(Context context, int layout) {
		Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(layout);
		return dialog;
	}

	void showCacheSizeDialog(String title, String message, int width, int height, int flag) {
		Dialog dialog = dialog(this, R.layout.dialog_input);
		((TextView) dialog.findViewById(R.id.inputTitle)).setText(R.string.settings_cache_size);
		EditText size = (EditText) dialog.findViewById(R.id.inputText);
		size.setHint(R.string.cache_between);
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
		// OK hands the field, a preferences editor and the dialog to CacheSizeChangeListener. The
		// title, message, size and flag arguments are not read here.
		dialog.findViewById(R.id.inputOk).setOnClickListener(new CacheSizeChangeListener(this, size, editor, dialog));
		dialog.findViewById(R.id.inputCancel).setOnClickListener(new DialogDismissListener(this, dialog));
		dialog.show();
	}

	void showPasswordDialog(String title, String message, int width, int height, int flag) {
		Dialog dialog = dialog(this, R.layout.dialog_input);
		((TextView) dialog.findViewById(R.id.inputTitle)).setText(R.string.settings_password);
		EditText password = (EditText) dialog.findViewById(R.id.inputText);
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
		dialog.findViewById(R.id.inputOk).setOnClickListener(new PasswordChangeListener(this, password, editor, dialog));
		// Cancel here goes through DismissDialogVibrateClickListener, unlike the cache dialog's
		// DialogDismissListener.
		dialog.findViewById(R.id.inputCancel).setOnClickListener(new DismissDialogVibrateClickListener(this, dialog));
		dialog.show();
	}

	void showManualIpDialog() {
		// Kept in a field, unlike the cache and password dialogs, so code given only this activity
		// can close it later, as loadCacheSize mode 6 does.
		manualIpDialog = dialog(this, R.layout.dialog_input);
		manualIpContext = this;
		adLayout = (LinearLayout) manualIpDialog.findViewById(R.id.inputLayout);
		((TextView) manualIpDialog.findViewById(R.id.inputTitle)).setText(R.string.settings_manual_address);
		EditText address = (EditText) manualIpDialog.findViewById(R.id.inputText);
		address.setText(PreferenceManager.getDefaultSharedPreferences(this)
				.getString(AppState.hotspotMode == 0 ? "auto_text" : "auto_text_hotspot", ""));
		manualIpDialog.findViewById(R.id.inputOk).setOnClickListener(new IpAddressConfirmListener(this, address));
		manualIpDialog.findViewById(R.id.inputCancel).setOnClickListener(new IpDialogCancelListener(this));
		manualIpDialog.show();
	}

	void showConnectDialog(String title, String message, int width, int height, int flag) {
		// Shows the given title and message. canbtn goes to ConnectDismissListener, which reaches
		// the dialog through this field.
		latestMessageDialog = dialog(this, R.layout.fancy_message_dialog_latest);
		latestMessageContext = this;
		openedWindowsLayout = (LinearLayout) latestMessageDialog.findViewById(R.id.openedWindows);
		((TextView) latestMessageDialog.findViewById(R.id.TitleName)).setText(title);
		((TextView) latestMessageDialog.findViewById(R.id.MessageName)).setText(message);
		latestMessageDialog.findViewById(R.id.canbtn).setOnClickListener(new ConnectDismissListener(this));
		latestMessageDialog.show();
	}

	/** The languages, with the stored one checked. */
	void showLanguageDialog() {
		languageDialog = dialog(this, R.layout.dialog_language);
		// The button is found by building its id name, so index 3 checks the view "lang3". Indexes
		// outside 0 to 28 leave every button unchecked.
		if (languageIndex >= 0 && languageIndex <= 28) {
			((RadioButton) languageDialog.findViewById(getResources().getIdentifier("lang" + languageIndex, "id",
					getPackageName()))).setChecked(true);
		}
		languageDialog.findViewById(R.id.languageOk).setOnClickListener(new LanguageChangeClickListener(this));
		languageDialog.show();
	}

	/** The share list; a row shares the app's store link. */
	void showShareDialog() {
		infoDialog = shareDialog(this, getStoreLink(1));
		infoDialog.findViewById(R.id.shareClose).setOnClickListener(new DismissDialogClickListener(this));
		infoDialog.show();
	}

	/** The share list of ShareAdapter's six rows; each row shares link and closes the list. */
	static Dialog shareDialog(final Activity activity, final String link) {
		final Dialog dialog = dialog(activity, R.layout.dialog_share);
		ListView list = (ListView) dialog.findViewById(R.id.shareList);
		list.setAdapter(new ShareAdapter(activity, new ArrayList<String>(Arrays.asList(activity.getResources().getStringArray(R.array.share_targets))), 2));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position is ignored: every row starts the same ACTION_SEND with the link.
				activity.startActivity(shareIntent(activity, link));
				dialog.dismiss();
			}
		});
		return dialog;
	}

	/**
	 * The text reads as the app name, a colon and the link. For example, link L gives "<app name>:
	 * L".
	 */
	static Intent shareIntent(Context context, String link) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
		share.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.app_name) + ": " + link);
		return share;
	}

	/** Notification id, with a tap that opens the app. */
	void showNotification(int icon, String title, String text, int id, int flags) {
		// Request code 0 with FLAG_IMMUTABLE. The tap always opens MainActivity with no extras.
		PendingIntent open = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
		Notification.Builder builder;
		// From API 26 a notification needs a channel. Creating "shortcut" again on later calls
		// does not add a second channel.
		if (Build.VERSION.SDK_INT >= 26) {
			notificationManager.createNotificationChannel(new NotificationChannel("shortcut", title, NotificationManager.IMPORTANCE_LOW));
			builder = new Notification.Builder(this, "shortcut");
		} else {
			builder = new Notification.Builder(this);
		}
		// setOngoing keeps it from being swiped away. A later notify with the same id replaces it,
		// and cancel(id) removes it.
		notificationManager.notify(id, builder.setSmallIcon(icon).setContentTitle(title).setContentText(text)
				.setContentIntent(open).setOngoing(true).build());
	}

	/**
	 * Posts a ShowMessageRunnable to the UI thread, so background tasks can call this directly.
	 */
	void showMessageOnUi(Context context, String title, String message, Boolean success, int iconType, int showRestart, int restartFlag) {
		runOnUiThread(new ShowMessageRunnable(this, context, title, message, success, iconType, showRestart, restartFlag));
	}
}
