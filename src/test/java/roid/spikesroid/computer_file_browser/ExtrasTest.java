package roid.spikesroid.computer_file_browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static roid.spikesroid.computer_file_browser.MainActivityTest.launch;
import static roid.spikesroid.computer_file_browser.MainActivityTest.prefs;

import android.app.Dialog;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdServer;
import com.google.android.gms.analytics.GoogleAnalytics;
import computerhost.ComputerHost;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExtrasTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	ComputerHost host;

	@Before
	public void setUp() throws Exception {
		Phone.onWifi();
		Phone.resetApp();
		AdServer.adAvailable = false;
		Files.write(folder.newFile("notes.txt").toPath(), "x".getBytes());
		host = new ComputerHost(folder.getRoot(), "DESK", "127.0.0.1").start();
	}

	@After
	public void tearDown() throws Exception {
		AdServer.adAvailable = false;
		host.stop();
	}

	private static Intent started(MainActivity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void hotspot_showsItsPageAndConnectsToTheSavedHotspotComputer() throws Exception {
		// On mobile data, tapping hotspotBtn shows the hotspot page, turns Wi-Fi off and sets both
		// hotspotEnabledByApp and hotspotMode to 1.
		Phone.onMobile();
		final MainActivity activity = launch();

		activity.findViewById(R.id.hotspotBtn).performClick();
		assertTrue(Phone.waitFor(() -> activity.findViewById(R.id.hotspotLayout).getVisibility() == View.VISIBLE));
		CharSequence text = ((TextView) activity.findViewById(R.id.text0H)).getText();
		int word = text.toString().indexOf("examplesoft");
		// The first ForegroundColorSpan in text0H must start exactly where the highlighted word
		// starts.
		assertEquals(word, ((Spanned) text).getSpanStart(((Spanned) text).getSpans(0, text.length(), ForegroundColorSpan.class)[0]));
		assertFalse(RuntimeEnvironment.getApplication().getSystemService(WifiManager.class).isWifiEnabled());
		assertEquals(1, AppState.hotspotEnabledByApp);
		assertEquals(1, AppState.hotspotMode);

		// no computer saved for the hotspot: ConnectionManager opens
		File arp = folder.newFile("arp");
		Files.write(arp.toPath(), ("IP address HW type Flags HW address Mask Device\n"
				+ "127.0.0.1 0x1 0x2 02:00:00:00:00:01 * wlan0\n").getBytes());
		// arpTablePath directs the search to this file.
		activity.arpTablePath = arp.getPath();
		activity.findViewById(R.id.hotspotConnectBtn).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.imagewait12H).getVisibility());
		// With no auto_text_hotspot saved, the found client goes into hotspotClientHost and
		// ConnectionManager opens so a computer can be picked.
		assertTrue(Phone.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
		assertEquals(ConnectionManager.class.getName(), started(activity).getComponent().getClassName());
		assertEquals("127.0.0.1", activity.hotspotClientHost);

		// a saved one: connected and listed
		prefs().edit().putString("auto_text_hotspot", "127.0.0.1").commit();
		// hotspotSearchStarted is reset to 0 so that the second tap runs the search again.
		activity.hotspotSearchStarted = 0;
		activity.findViewById(R.id.hotspotConnectBtn).performClick();
		// Now that the saved hotspot address matches the client, the tap connects: connectionState
		// becomes 1 and two items are listed.
		assertTrue(Phone.waitFor(() -> AppState.connectionState == 1 && activity.itemCount == 2));
	}

	@Test
	public void drawerExtras_actThenCloseTheDrawer() throws Exception {
		prefs().edit().putString("auto_text", "127.0.0.1").putString("lastConnectedDeviceWithoutIP", "DESK").commit();
		MainActivity activity = launch();
		// Drawer rows paired by index with the component class, data string or action that each
		// row's intent must carry.
		int[] rows = {2, 14, 16, 17, 18};
		String[] expected = {FancySettings.class.getName(), "market://details?id=roid.spikesroid.computer_file_browser",
				"market://search?q=exampledev", ShowGuidePage.class.getName(), Intent.ACTION_CHOOSER};
		for (int i = 0; i < rows.length; i++) {
			// The home item opens the drawer and sets the title to ns_menu_open; after a row click
			// the drawer is hidden and the title returns to the saved name, DESK.
			activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
			assertEquals(activity.getString(R.string.ns_menu_open), activity.getActionBar().getTitle());
			activity.drawerList.performItemClick(null, rows[i], rows[i]);
			Intent intent = started(activity);
			// An intent is compared by its component if it has one, otherwise by the chooser
			// action, otherwise by its data string.
			String got = intent.getComponent() != null ? intent.getComponent().getClassName()
					: Intent.ACTION_CHOOSER.equals(intent.getAction()) ? intent.getAction() : intent.getDataString();
			assertEquals(expected[i], got);
			assertEquals(View.GONE, activity.drawerList.getVisibility());
			assertEquals("DESK", activity.getActionBar().getTitle());
		}

		activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		// Row 15 opens the share dialog with six choices, and choice 4 sends an ACTION_SEND
		// intent.
		activity.drawerList.performItemClick(null, 15, 15);
		ListView share = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.shareList);
		assertEquals(6, share.getAdapter().getCount());
		share.performItemClick(null, 4, 4);
		assertEquals(Intent.ACTION_SEND, started(activity).getAction());

		// Building row 19 shows plusOneButton, whose click starts an activity for result with
		// request code 35.
		View plusOneRow = activity.drawerList.getAdapter().getView(19, null, activity.drawerList);
		assertEquals(View.VISIBLE, activity.plusOneButton.getVisibility());
		activity.plusOneButton.performClick();
		assertEquals(35, shadowOf(activity).getNextStartedActivityForResult().requestCode);
		// the +1 row, recycled for another row, shows that row again
		View recycled = activity.drawerList.getAdapter().getView(3, plusOneRow, activity.drawerList);
		assertEquals(View.VISIBLE, recycled.findViewById(R.id.ns_menu_row_rel).getVisibility());
	}

	@Test
	public void firstRunGuideAndRatingPrompt_rateStoresTheFlagsAndItDoesNotComeBack() throws Exception {
		// With the guide flag at "0", the launch starts ShowGuidePage, and 61 seconds on the main
		// looper's clock bring up the rating dialog.
		prefs().edit().putString("initialGuideCompletedFlag", "0").commit();
		MainActivity activity = launch();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertEquals(ShowGuidePage.class.getName(), started(activity).getComponent().getClassName());
		Dialog rating = activity.ratingDialog;
		assertTrue(rating.isShowing());
		// rateNoBtn shows the sadface view and closes the dialog.
		rating.findViewById(R.id.rateNoBtn).performClick();
		assertEquals(View.VISIBLE, rating.findViewById(R.id.sadface).getVisibility());
		assertFalse(rating.isShowing());

		// showRatingDialog reopens the prompt directly; rateBtn stores "0" in both pop-up flags
		// and opens the store page.
		activity.showRatingDialog();
		activity.ratingDialog.findViewById(R.id.rateBtn).performClick();
		assertEquals("0", prefs().getString("show_pop_up_flag", null));
		assertEquals("0", prefs().getString("show_popup_interval_flag", null));
		assertTrue(started(activity).getDataString().startsWith("market://details?id=roid.spikesroid"));
		assertFalse(activity.ratingDialog.isShowing());

		// A fresh launch with those flags at "0" never builds ratingDialog, even after the same 61
		// seconds.
		MainActivity again = launch();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertEquals(null, again.ratingDialog);
	}

	@Test
	public void adsAndExit() throws Exception {
		prefs().edit().putString("auto_text", "127.0.0.1").commit();
		final MainActivity activity = launch();
		GoogleAnalytics tracker = GoogleAnalytics.getInstance(activity);
		// The tracker's running count is read now so that stopping the activity at the end can be
		// checked to lower it by one.
		int running = tracker.running;

		// no ad: each listener retries up to its limit, and nothing shows
		assertTrue(Phone.waitFor(() -> activity.bannerRetryCount > AppState.maxAdRetries && activity.interstitialRetryCount > AppState.maxAdRetries
				&& activity.adRetryCount > AppState.maxAdRetries));
		assertEquals(View.GONE, activity.adView.getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.homeAd).getVisibility());

		// a loaded banner shows with its close button, which hides both
		AdServer.adAvailable = true;
		activity.adView.loadAd(activity.adRequest);
		assertTrue(Phone.waitFor(() -> activity.adView.getVisibility() == View.VISIBLE));
		assertEquals(View.VISIBLE, activity.closeAdButton.getVisibility());
		activity.closeAdButton.performClick();
		assertEquals(View.GONE, activity.adView.getVisibility());
		assertEquals(View.GONE, activity.closeAdButton.getVisibility());

		// back: the exit dialog; its cancel keeps the app, its exit leaves it with the sockets closed
		activity.onBackPressed();
		Dialog exit = ShadowDialog.getLatestDialog();
		// exitNo closes the dialog and leaves the activity running.
		exit.findViewById(R.id.exitNo).performClick();
		assertFalse(activity.isFinishing());

		// a loaded interstitial shows on back; then "Press BACK to exit.", and back leaves
		activity.interstitialAd.loadAd(activity.backupAdRequest);
		// Waits for the load so that the next back press shows the interstitial.
		assertTrue(Phone.waitFor(() -> activity.interstitialAd.isLoaded()));
		activity.onBackPressed();
		// The first back press after the ad only shows the exiting toast; the second one finishes
		// the activity.
		assertEquals(activity.getString(R.string.exiting), ShadowToast.getTextOfLatestToast());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		// Pausing and stopping through the shared controller must drop the tracker's running count
		// by one.
		MainActivityTest.controller.pause().stop();
		assertEquals(running - 1, tracker.running);
	}

	@Test
	public void exitDialog_exitClosesSocketsAndFinishes() throws Exception {
		MainActivity activity = launch();
		activity.onBackPressed();
		Dialog exit = ShadowDialog.getLatestDialog();
		ListView apps = (ListView) exit.findViewById(R.id.exitApps);
		// The exit dialog lists ten apps, and row 2 opens that app's store page.
		assertEquals(10, apps.getAdapter().getCount());
		apps.performItemClick(null, 2, 2);
		assertEquals("market://details?id=com.exampledev.app3", started(activity).getDataString());
		// A real socket on a free port, so that exitYes closing it can be observed.
		activity.serverSocket = new java.net.ServerSocket(0);
		exit.findViewById(R.id.exitYes).performClick();
		assertTrue(activity.serverSocket.isClosed());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void rules_duplicatesAndStoreLinks() {
		// Built but never set up, so only plain methods run and no lifecycle code does.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
		// removeDuplicates keeps the first occurrence of each item in order: a, b, a, c, b gives
		// a, b, c.
		assertEquals(Arrays.asList("a", "b", "c"), activity.removeDuplicates(new ArrayList<>(Arrays.asList("a", "b", "a", "c", "b"))));
		String pkg = "roid.spikesroid.computer_file_browser";
		assertEquals(pkg, activity.getAppInfo(3));
		String[][] stores = {{"google", "https://play.google.com/store/apps/details?id=" + pkg},
				{"slideme", "http://slideme.org/app/" + pkg}, {"amazon", "http://www.amazon.com/gp/mas/dl/android?p=" + pkg},
				{"opera", "http://apps.opera.com/cs_us/Computer_File_Browser.html"},
				{"samsung", "http://www.samsungapps.com/appquery/appDetail.as?appId=" + pkg}};
		// For each storeName, loadAppLink(1) gives that store's page link, and loadAppLink(2)
		// gives the bare package name.
		for (String[] store : stores) {
			activity.storeName = store[0];
			assertEquals(store[1], activity.loadAppLink(1));
			assertEquals(pkg, activity.loadAppLink(2));
		}
		// Only checks that an interstitial id is returned; its value is not examined.
		assertNotEquals(null, activity.getInterstitialId());
	}
}
