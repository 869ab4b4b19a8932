/*
 * Drives the FancySettings screen under Robolectric by clicking its buttons, then reads back the
 * preferences, dialogs, toasts, notifications and started intents those clicks leave. Each test
 * starts from Wi-Fi, a reset AppState and a newly built activity. The helpers press a button and
 * return the newest dialog, type into an input dialog and confirm it, or pop the next started
 * intent. Some tests then build the guide or app-list screens from those intents, and one checks
 * ConnectionManager's language table directly.
 */
package roid.spikesroid.computer_file_browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	FancySettings settings;

	@Before
	public void setUp() {
		// The network is set first and the activity is built last, so the settings screen sees
		// Wi-Fi and the reset state when it is created.
		Phone.onWifi();
		Phone.resetApp();
		settings = Robolectric.buildActivity(FancySettings.class, new Intent()).setup().get();
	}

	static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/**
	 * Returns the newest dialog Robolectric has seen. If the click opened none, that is an older
	 * dialog, so callers use this only for buttons that show one.
	 */
	private Dialog press(int button) {
		settings.findViewById(button).performClick();
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * Works on any dialog that holds inputText and inputOk. A refused entry leaves the dialog
	 * open, so the same dialog can be typed into again.
	 */
	private static void type(Dialog dialog, String text) {
		((EditText) dialog.findViewById(R.id.inputText)).setText(text);
		dialog.findViewById(R.id.inputOk).performClick();
	}

	/**
	 * Takes the intent off Robolectric's queue, so each started activity is read only once. The
	 * result is null when nothing was started.
	 */
	private Intent started() {
		return shadowOf(settings).getNextStartedActivity();
	}

	@Test
	public void backTouchAndNotificationToggle() {
		long now = SystemClock.uptimeMillis();
		// A touch down alone swaps the back button's background to feature_bar1; no click happens.
		settings.settings3Button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals(R.drawable.feature_bar1, shadowOf(settings.settings3Button.getBackground()).getCreatedFromResId());

		NotificationManager notifications = (NotificationManager) settings.getSystemService(Context.NOTIFICATION_SERVICE);
		// From fresh preferences, the first press stores "2" and posts no notification. The second
		// press stores "1", posts notification 0 and starts the vibrator.
		press(R.id.settings2Btn);
		assertEquals("2", prefs().getString("notiShort_on_off", null));
		assertEquals(R.drawable.tick_off, shadowOf(settings.vibrationIcon.getBackground()).getCreatedFromResId());
		assertNull(shadowOf(notifications).getNotification(0));
		press(R.id.settings2Btn);
		assertEquals("1", prefs().getString("notiShort_on_off", null));
		assertNotNull(shadowOf(notifications).getNotification(0));
		assertTrue(shadowOf(settings.vibrator).isVibrating());

		press(R.id.settingsBackBtn);
		assertTrue(settings.isFinishing());
	}

	@Test
	public void language_storesTheChoiceAppliesItAndAsksForARestart() {
		// This is stored before the activity is rebuilt, so the dialog opens with lang6 checked.
		// Index 5 then gives "de", matching codes[5] in rules_languageIndexToCode.
		prefs().edit().putString("manualLangSelection", "6").commit();
		settings = Robolectric.buildActivity(FancySettings.class).setup().get();
		Dialog dialog = press(R.id.settings3Btn);
		assertEquals(R.id.lang6, ((RadioGroup) dialog.findViewById(R.id.radioSex)).getCheckedRadioButtonId());

		((RadioButton) dialog.findViewById(R.id.lang5)).setChecked(true);
		dialog.findViewById(R.id.languageOk).performClick();
		// The restart prompt arrives through the main looper, so the looper must be idled before
		// the newest dialog is read.
		org.robolectric.shadows.ShadowLooper.idleMainLooper();

		assertEquals("5", prefs().getString("manualLangSelection", null));
		assertEquals(new Locale("de"), settings.getResources().getConfiguration().locale);
		assertEquals("de", AppState.languageCode);
		assertFalse(dialog.isShowing());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void computerAddress_savedWhenGivenAndRefusedWhenBlank() {
		Dialog dialog = press(R.id.settings33Btn);
		type(dialog, "");
		assertEquals(settings.getString(R.string.blankIpAddress), ShadowToast.getTextOfLatestToast());
		assertFalse(prefs().contains("auto_text"));

		dialog = press(R.id.settings33Btn);
		type(dialog, "192.0.2.7");
		assertEquals("192.0.2.7", prefs().getString("auto_text", null));
		assertFalse(dialog.isShowing());

		// In hotspot mode the same dialog saves under auto_text_hotspot instead of auto_text.
		AppState.hotspotMode = 1;
		type(press(R.id.settings33Btn), "192.0.2.8");
		assertEquals("192.0.2.8", prefs().getString("auto_text_hotspot", null));

		Phone.offline();
		// When offline, the button shows a message dialog with NoInternet in place of the address
		// input.
		Dialog message = press(R.id.settings33Btn);
		assertEquals(settings.getString(R.string.NoInternet), ((TextView) message.findViewById(R.id.MessageName)).getText().toString());
	}

	@Test
	public void cacheSize_acceptsOnly300To1024() {
		// Each pair is the typed text and the value stored in KB: 300 MB gives 300 × 1024 =
		// 307200, and 1024 gives 1048576. 299 and 1025 fall outside the range, and "3OO" is
		// written with the letter O, so it is not a number.
		String[][] cases = {{"299", null}, {"", null}, {"1025", null}, {"3OO", null}, {"300", "307200"}, {"1024", "1048576"}};
		for (String[] c : cases) {
			// The preference is cleared every round, so a null expectation shows that this input
			// stored nothing, not that an earlier value remained.
			prefs().edit().remove("cache_size_pref").commit();
			Dialog dialog = press(R.id.settings333Btn);
			type(dialog, c[0]);
			assertEquals(c[0], c[1], prefs().getString("cache_size_pref", null));
			// A refused value keeps the dialog open; an accepted one closes it.
			assertEquals(c[0], c[1] == null, dialog.isShowing());
			if (c[1] == null) {
				assertEquals(settings.getString(R.string.cache_between), ShadowToast.getTextOfLatestToast());
			}
		}
		// The label shows the last accepted size, which is 1024 MB.
		assertEquals(settings.getString(R.string.current_cache_size) + " (1024 MB)",
				((TextView) settings.findViewById(R.id.settings333)).getText().toString());
	}

	@Test
	public void password_storedAndClosesThePendingSession() throws Exception {
		// A listening socket on a free port lets a real connected Socket act as the pending
		// session, so the test can see that saving the password closes it.
		try (ServerSocket server = new ServerSocket(0)) {
			AppState.sessionSocket = new Socket("127.0.0.1", server.getLocalPort());
			AppState.sessionPending = 1;

			Dialog dialog = press(R.id.settings88Btn);
			// A blank password is refused: the dialog stays open and nothing is stored.
			type(dialog, "");
			assertTrue(dialog.isShowing());
			assertEquals("", prefs().getString("passwd_pref", ""));

			type(dialog, "s3cret");
			assertEquals("s3cret", prefs().getString("passwd_pref", null));
			assertEquals("s3cret", AppState.password);
			assertTrue(AppState.sessionSocket.isClosed());
			assertFalse(dialog.isShowing());
		}
	}

	@Test
	public void phoneAddress_onWifiAndOffline() {
		Dialog dialog = press(R.id.settings44Btn);
		// The shown address is Phone.OWN_ADDRESS as read from the DHCP info that Phone.onWifi set.
		assertEquals("127.0.0.9", ((TextView) dialog.findViewById(R.id.MessageName)).getText().toString());
		dialog.findViewById(R.id.canbtn).performClick();
		assertFalse(dialog.isShowing());

		Phone.offline();
		dialog = press(R.id.settings44Btn);
		assertEquals(settings.getString(R.string.NoInternet), ((TextView) dialog.findViewById(R.id.MessageName)).getText().toString());
	}

	@Test
	public void guideMoreAppsShareAndRate() {
		press(R.id.settings4Btn);
		assertEquals(ShowGuidePage.class.getName(), started().getComponent().getClassName());
		press(R.id.settings17Btn);
		assertEquals(CoolApps.class.getName(), started().getComponent().getClassName());

		Dialog share = press(R.id.settings16Btn);
		ListView rows = (ListView) share.findViewById(R.id.shareList);
		// The dialog lists six share targets. Row 1 sends ACTION_SEND text that ends in the app's
		// store link.
		assertEquals(6, rows.getAdapter().getCount());
		rows.performItemClick(null, 1, 1);
		Intent sent = started();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=roid.spikesroid.computer_file_browser"));

		press(R.id.settings15Btn);
		assertEquals("market://details?id=roid.spikesroid.computer_file_browser", started().getDataString());
	}

	@Test
	public void ads_noAdKeepsThemHidden_aLoadedBannerShowsAndCloses() throws Exception {
		// With AdServer's default no-fill answer, the banner keeps retrying until its count passes
		// AppState.maxSettingsAdRetries, and it stays GONE.
		assertTrue(Phone.waitFor(() -> settings.adRequest != null && settings.bannerRetryCount > AppState.maxSettingsAdRetries));
		assertEquals(android.view.View.GONE, settings.adView.getVisibility());

		// adAvailable is static, so the finally block resets it for the other tests.
		com.google.android.gms.ads.AdServer.adAvailable = true;
		try {
			// The answer is posted to the main looper, which waitFor keeps idling until the banner
			// shows.
			settings.adView.loadAd(settings.adRequest);
			assertTrue(Phone.waitFor(() -> settings.adView.getVisibility() == android.view.View.VISIBLE));
			assertEquals(android.view.View.VISIBLE, settings.closeAdButton.getVisibility());
			settings.closeAdButton.performClick();
			assertEquals(android.view.View.GONE, settings.adView.getVisibility());
			assertEquals(android.view.View.GONE, settings.closeAdButton.getVisibility());
		} finally {
			com.google.android.gms.ads.AdServer.adAvailable = false;
		}
	}

	@Test
	public void moreApps_nineRowsEachOpeningItsStorePage() {
		press(R.id.settings17Btn);
		CoolApps apps = Robolectric.buildActivity(CoolApps.class, started()).setup().get();
		ListView list = (ListView) apps.findViewById(R.id.appList);
		assertEquals(9, list.getAdapter().getCount());
		// Builds the row view directly so the title at position 3 can be read.
		android.view.View row = list.getAdapter().getView(3, null, list);
		assertEquals("WIRELESS MOUSE KEYBOARD", ((TextView) row.findViewById(R.id.title)).getText().toString());

		list.performItemClick(null, 1, 1);
		Intent store = shadowOf(apps).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.exampledev.app6", store.getDataString());
	}

	@Test
	public void guide_showsSevenPagesAndTheLastOneCompletesIt() {
		press(R.id.settings4Btn);
		ShowGuidePage guide = Robolectric.buildActivity(ShowGuidePage.class, started()).setup().get();
		// Six Next clicks pass pages 0 to 5 and leave the guide on its seventh page, index 6,
		// where the arrow is animated.
		for (int page = 0; page < 6; page++) {
			assertEquals(page, ((TutorialPageFragment) guide.getFragmentManager().findFragmentById(R.id.guidePage)).pageIndex);
			if (page == 3) {
				// Page 3's video link starts a vnd.youtube intent.
				guide.findViewById(R.id.vidLink).performClick();
				assertEquals("vnd.youtube:dc5qOGjGHhI", shadowOf(guide).getNextStartedActivity().getDataString());
			}
			guide.findViewById(R.id.guideNext).performClick();
		}
		assertNotNull(guide.findViewById(R.id.arrow).getAnimation());
		guide.findViewById(R.id.completeGuide).performClick();
		assertEquals("1", prefs().getString("initialGuideCompletedFlag", null));
		// Completing the guide sets both the guide flag and the first-install flag.
		assertEquals("1", prefs().getString("firstTimeInstallDetection_Pref", null));
		assertTrue(guide.isFinishing());
	}

	@Test
	public void rules_languageIndexToCode() {
		// Index i is both the stored manualLangSelection value and the lang<i> radio id, and
		// codes[i] is the locale it must give. For example, "6" gives en.
		String[] codes = {"ar", "ca", "cn", "cs", "da", "de", "en", "el", "es", "fi", "fr", "iw", "hu", "it", "jp", "kp",
				"nl", "no", "pl", "pt", "ru", "se", "sl", "sr", "ta", "te", "th", "tr", "uk"};
		for (int i = 0; i < codes.length; i++) {
			prefs().edit().putString("manualLangSelection", "" + i).commit();
			// The result is checked through Locale.getDefault, so this call sets the JVM-wide
			// default from the stored index.
			ConnectionManager.setApplicationLanguage(settings);
			assertEquals(new Locale(codes[i]), Locale.getDefault());

			Dialog dialog = press(R.id.settings3Btn);
			((RadioButton) dialog.findViewById(settings.getResources().getIdentifier("lang" + i, "id", settings.getPackageName()))).setChecked(true);
			dialog.findViewById(R.id.languageOk).performClick();
			assertEquals(new Locale(codes[i]), settings.getResources().getConfiguration().locale);
		}
		// The default locale is JVM-wide, so it is set back to US English to keep it from leaking
		// into later tests.
		Locale.setDefault(Locale.US);
	}
}
