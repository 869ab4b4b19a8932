/*
 * Tests MainActivity's start-up, browsing, drawer actions, saved-computer scan, Wi-Fi handling and
 * reply parsing, each against a ComputerHost that serves a temporary folder on 127.0.0.1. The
 * static helpers serve, prefs, launch, shown, pathLabel, tap and reply are shared with
 * FileOperationsTest. launch keeps its ActivityController in a static field, so a test can later
 * pause and resume that same activity. Most steps click real views and poll with Phone.waitFor
 * until the exchange is handled. The rules test instead hands replies to
 * RemoteCommandTask.handleResponse and calls the activity's decoders directly.
 */
package roid.spikesroid.computer_file_browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import computerhost.ComputerHost;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	ComputerHost host;
	/**
	 * Set by every launch() and read by tests that need to pause and resume the activity launched
	 * last.
	 */
	static ActivityController<MainActivity> controller;
	File root;

	@Before
	public void setUp() throws Exception {
		root = folder.getRoot();
		host = serve(root);
	}

	/** A phone on Wi-Fi with the computer DESK saved, and DESK serving Docs, Music and notes.txt. */
	static ComputerHost serve(File root) throws Exception {
		Phone.onWifi();
		Phone.resetApp();
		new File(root, "Docs").mkdir();
		new File(root, "Music").mkdir();
		Files.write(new File(root, "notes.txt").toPath(), "hello".getBytes());
		Files.write(new File(root, "Docs/report.pdf").toPath(), "pdf".getBytes());
		prefs().edit().putString("auto_text", "127.0.0.1").putString("lastConnectedDeviceWithoutIP", "DESK").commit();
		// The host is started only after the files and settings are in place, so its first listing
		// already contains them.
		return new ComputerHost(root, "DESK", "127.0.0.1").start();
	}

	@After
	public void tearDown() throws Exception {
		host.stop();
	}

	/**
	 * The same default store is used to seed settings before launch and to check what the activity
	 * saved.
	 */
	static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/** Launches MainActivity as the launcher does and waits for the connection attempt to end. */
	static MainActivity launch() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
		final MainActivity activity = controller.get();
		// The condition holds whether the connection succeeds or fails, so it works for the
		// wrong-password and no-computer tests too.
		assertTrue(Phone.waitFor(() -> activity.initialCheckDone == 1 && activity.progressDialog == null
				&& activity.secondProgressDialog == null));
		return activity;
	}

	static List<String> shown(MainActivity activity) {
		// viewMode 1 means list; any other value reads the grid.
		AdapterView<?> view = activity.viewMode == 1 ? activity.listView : activity.gridView;
		List<String> names = new ArrayList<>();
		for (int i = 0; i < view.getAdapter().getCount(); i++) {
			// Each row is built through the adapter so the returned names are the displayed text,
			// with shortcut flags and ".lnk" already removed.
			View row = view.getAdapter().getView(i, null, view);
			names.add(((TextView) row.findViewById(R.id.filename)).getText().toString());
		}
		return names;
	}

	/**
	 * Reads the text of the path label at the top of the screen.
	 */
	static String pathLabel(MainActivity activity) {
		return ((TextView) activity.findViewById(R.id.completePath)).getText().toString();
	}

	@Test
	public void start_connectsWithThePasswordAndListsTheStartFolder() throws Exception {
		host.password = "secret";
		host.startPath = "C:\\Docs";
		prefs().edit().putString("passwd_pref", "secret").commit();
		// a phone without a mobile radio
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
				.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);

		// With a password pref set, the first command carries it before any listing is requested.
		MainActivity activity = launch();

		assertEquals(1, AppState.connectionState);
		// Sent in order: the password behind prefix "2", then a listing of the host's start path
		// behind prefix "1".
		assertEquals(Arrays.asList("2secret", "1C:\\Docs"), host.commands.subList(0, 2));
		assertEquals(Arrays.asList("report.pdf"), shown(activity));
		// The label shows only the last path segment, "Docs" for C:\Docs.
		assertEquals("Docs", pathLabel(activity));
		assertEquals(View.GONE, activity.findViewById(R.id.homepageLayout).getVisibility());
	}

	/** Runs a command the way a tap does and waits for its reply to be handled. */
	static void tap(final MainActivity activity, Runnable action) throws Exception {
		action.run();
		// If the action starts no exchange, secondProgressDialog is already null and the wait ends
		// at once.
		assertTrue(Phone.waitFor(() -> activity.secondProgressDialog == null));
	}

	static String dialogMessage() {
		// Reads the message text of the most recent dialog.
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.MessageName)).getText().toString();
	}

	@Test
	public void start_wrongPassword_closesTheSessionAndShowsTheHomePage() throws Exception {
		// No passwd_pref is set, so the password the phone sends does not match the host's.
		host.password = "secret";

		MainActivity activity = launch();

		assertEquals(activity.getString(R.string.wrong_password), ShadowToast.getTextOfLatestToast());
		assertEquals(0, AppState.connectionState);
		assertTrue(activity.clientSocket.isClosed());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.homepageLayout).getVisibility());
		assertEquals(activity.getString(R.string.not_connected_new), pathLabel(activity));
	}

	@Test
	public void start_noComputer_showsTheHomePageUntilAComputerIsPicked() throws Exception {
		// Without auto_text there is no saved address to connect to at start.
		prefs().edit().remove("auto_text").commit();

		final MainActivity activity = launch();

		assertEquals(0, AppState.connectionState);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.homepageLayout).getVisibility());
		assertEquals(activity.getString(R.string.not_connected_new), pathLabel(activity));
		assertEquals(activity.getString(R.string.handset_not_connected_detail), dialogMessage());
		ShadowDialog.getLatestDialog().findViewById(R.id.restartBtn).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.settingsBtn).performClick();
		assertEquals(FancySettings.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// the features popup opens and closes
		activity.findViewById(R.id.featuresBtn).performClick();
		assertTrue(activity.featureDialog.isShowing());
		activity.featureDialog.findViewById(R.id.featureCloseBtn).performClick();
		assertTrue(!activity.featureDialog.isShowing());

		// ConnectionManager: a saved computer is picked, and the app connects to it on return
		prefs().edit().putString("olderConnections", "DESK [127.0.0.1];").commit();
		ConnectionManager manager = Robolectric.buildActivity(ConnectionManager.class).setup().get();
		((android.widget.ListView) manager.findViewById(R.id.OldConList)).performItemClick(null, 0, 0);
		// Pausing and resuming the launched activity makes it pick up the computer that
		// ConnectionManager just chose and connect.
		controller.pause().resume();
		assertTrue(Phone.waitFor(() -> activity.progressDialog == null && activity.secondProgressDialog == null
				&& activity.itemCount > 0));
		assertEquals(1, AppState.connectionState);
		assertEquals(Arrays.asList("Docs", "Music", "notes.txt"), shown(activity));
	}

	@Test
	public void browse_foldersShortcutsUpSearchAndListOrGrid() throws Exception {
		// The symbolic link is listed as a shortcut, sorted after the folders and before the
		// files.
		Files.createSymbolicLink(new File(root, "DocsLink").toPath(), new File(root, "Docs").toPath());
		new File(root, "Music/Empty").mkdir();
		final MainActivity activity = launch();
		assertEquals(Arrays.asList("Docs", "Music", "DocsLink", "notes.txt"), shown(activity));

		// a folder lists; the path label shows its last segment and, tapped, the full path
		tap(activity, () -> activity.gridView.performItemClick(null, 0, 0));
		assertEquals(Arrays.asList("report.pdf"), shown(activity));
		assertEquals("Docs", pathLabel(activity));
		activity.findViewById(R.id.completePath).performClick();
		assertEquals("C:\\Docs", ShadowToast.getTextOfLatestToast());

		// the up arrow goes to the parent; a shortcut to a folder is followed
		tap(activity, () -> activity.findViewById(R.id.upBtn).performClick());
		assertEquals("C:", activity.currentPath);
		// Position 2 is DocsLink; following it lands in its target, C:\Docs.
		tap(activity, () -> activity.gridView.performItemClick(null, 2, 2));
		assertEquals("C:\\Docs", activity.currentPath);
		assertEquals(Arrays.asList("report.pdf"), shown(activity));

		// an empty folder shows the empty view
		tap(activity, () -> activity.findViewById(R.id.upBtn).performClick());
		// From C:, position 1 is Music; inside it, position 0 is Empty.
		tap(activity, () -> activity.gridView.performItemClick(null, 1, 1));
		tap(activity, () -> activity.gridView.performItemClick(null, 0, 0));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.EmptyFilesLayout).getVisibility());
		assertEquals(0, activity.itemCount);

		// list or grid is switched and remembered
		tap(activity, () -> activity.findViewById(R.id.upBtn).performClick());
		tap(activity, () -> activity.findViewById(R.id.upBtn).performClick());
		activity.findViewById(R.id.listGridBtn).performClick();
		assertEquals("1", prefs().getString("list_or_grid_pref", null));
		assertEquals(View.VISIBLE, activity.listView.getVisibility());
		assertEquals(View.GONE, activity.gridView.getVisibility());

		// search filters the listing with the match highlighted, and holds after a reload
		activity.findViewById(R.id.searchBtn).performClick();
		((TextView) activity.findViewById(R.id.searchField)).setText("OT");
		// "OT" matches notes.txt regardless of case, and the matched part gets exactly one colour
		// span.
		assertEquals(Arrays.asList("notes.txt"), shown(activity));
		View row = activity.listView.getAdapter().getView(0, null, activity.listView);
		CharSequence name = ((TextView) row.findViewById(R.id.filename)).getText();
		assertEquals(1, ((android.text.Spanned) name).getSpans(0, name.length(), android.text.style.ForegroundColorSpan.class).length);
		// Lists C: again with mode 0; the filter is applied to the fresh listing too.
		tap(activity, () -> activity.runTransferTask("1C:", 0));
		assertEquals(Arrays.asList("notes.txt"), shown(activity));
		activity.findViewById(R.id.searchBtn).performClick();
		// Turning search off shows all four root entries again.
		assertEquals(4, shown(activity).size());
	}

	@Test
	public void disksAndSpecialFolders_fromTheDrawer() throws Exception {
		new File(root, "Desktop").mkdir();
		Files.write(new File(root, "Desktop/todo.txt").toPath(), "x".getBytes());
		final MainActivity activity = launch();

		// Drawer row 1 shows the disks grid in place of the file view and hides the drawer.
		tap(activity, () -> activity.drawerList.performItemClick(null, 1, 1));
		assertEquals(View.VISIBLE, activity.diskGrid.getVisibility());
		assertEquals("DISKS", pathLabel(activity));
		View disk = activity.diskGrid.getAdapter().getView(0, null, activity.diskGrid);
		assertTrue(((TextView) disk.findViewById(R.id.diskname)).getText().toString().contains("Local Disk"));
		assertEquals(View.GONE, activity.drawerList.getVisibility());

		// Opening the first disk lists C:, which now includes Desktop.
		tap(activity, () -> activity.diskGrid.performItemClick(null, 0, 0));
		assertEquals(View.GONE, activity.diskGrid.getVisibility());
		assertEquals(Arrays.asList("Desktop", "Docs", "Music", "notes.txt"), shown(activity));

		// Drawer row 3 opens the Desktop folder on C:.
		tap(activity, () -> activity.drawerList.performItemClick(null, 3, 3));
		assertTrue(Phone.waitFor(() -> activity.secondProgressDialog == null && "C:\\Desktop".equals(activity.currentPath)));
		assertEquals(Arrays.asList("todo.txt"), shown(activity));

		// With the state forced to not connected, drawer row 4 shows a dialog that names the saved
		// computer.
		AppState.connectionState = 0;
		activity.drawerList.performItemClick(null, 4, 4);
		assertTrue(dialogMessage().startsWith("DESK"));
	}

	@Test
	public void savedComputers_areProbedAndAReachableOneConnects() throws Exception {
		final MainActivity activity = launch();
		prefs().edit().putString("olderConnections", "OLD [127.0.0.5];DESK [127.0.0.1];OLD [127.0.0.5];").commit();

		activity.drawerList.performItemClick(null, 0, 0);
		// Each label starts with '1' when that computer answered and '0' when it did not; the wait
		// ends once DESK, second in the list, has answered.
		assertTrue(Phone.waitFor(() -> activity.scanIndex == 0 && activity.scanLabels[1].startsWith("1")));
		// The duplicate OLD entry is dropped, leaving 2 rows.
		assertEquals(2, activity.smallConList.getAdapter().getCount());
		assertEquals("0OLD [127.0.0.5]", activity.scanLabels[0]);

		activity.smallConList.performItemClick(null, 0, 0);
		assertEquals(activity.getString(R.string.device_is_offline), dialogMessage());

		activity.drawerList.performItemClick(null, 0, 0);
		assertTrue(Phone.waitFor(() -> activity.scanIndex == 0 && activity.scanLabels[1].startsWith("1")));
		AppState.connectionState = 0;
		// The state is forced to not connected first so that picking DESK makes a new connection.
		activity.smallConList.performItemClick(null, 1, 1);
		assertTrue(Phone.waitFor(() -> AppState.connectionState == 1 && activity.secondProgressDialog == null));
		// The address of the computer picked is saved as the one to connect to next time.
		assertEquals("127.0.0.1", prefs().getString("auto_text", null));

		prefs().edit().remove("olderConnections").commit();
		// With no saved computers, the drawer's first row opens ConnectionManager instead of a
		// scan.
		activity.drawerList.performItemClick(null, 0, 0);
		assertEquals(ConnectionManager.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void wifi_buttonsAndTurningWifiOnAtStart() throws Exception {
		Phone.offline();
		RuntimeEnvironment.getApplication().getSystemService(android.net.wifi.WifiManager.class).setWifiEnabled(false);
		// Built without the launcher intent, and with Wi-Fi off, so no connection can be made.
		final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(0, AppState.connectionState);

		activity.findViewById(R.id.wifiBtn).performClick();
		assertEquals(activity.getString(R.string.wifiForThisFeature), dialogMessage());

		// Wi-Fi comes up: the app reconnects by itself
		Phone.onWifi();
		// 3 is the root's Docs, Music and notes.txt, so this proves the listing arrived as well as
		// the connection.
		assertTrue(Phone.waitFor(() -> AppState.connectionState == 1 && activity.itemCount == 3));

		activity.findViewById(R.id.wifiBtn).performClick();
		assertEquals(ConnectionManager.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// the connect button retries with the spinner
		host.stop();
		// With the host stopped, the attempt shows the spinner and ends still not connected.
		activity.findViewById(R.id.connectBtn).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.imagewait12).getVisibility());
		assertTrue(Phone.waitFor(() -> activity.progressDialog == null && AppState.connectionState == 0));
	}

	/** Hands a reply to RemoteCommandTask as a completed exchange would. */
	static void reply(MainActivity activity, int mode, String text) {
		// A fresh ProgressDialog and replyComplete = 1 set the state a finished exchange leaves,
		// so handleResponse runs without a socket. Modes used here: 0 listing, 1 password check, 3
		// disks, 7 operation result.
		activity.secondProgressDialog = new android.app.ProgressDialog(activity);
		activity.replyComplete = 1;
		new RemoteCommandTask(activity, mode, "").handleResponse(text);
	}

	@Test
	public void rules_replyFramingListingsMarkersAndDisks() throws Exception {
		MainActivity activity = launch();
		// UTF-16 little-endian bytes read as ISO-8859-1, swapped and joined; an odd last byte is dropped
		assertEquals("12>Ab\u00e9", activity.decodeCharPairs(activity.swapCharPairs("1\0" + "2\0>\0A\0b\0\u00e9\0\0")));
		// The pair 0x2d, 0x4e is swapped into 0x4e2d, one CJK character.
		assertEquals("\u4e2d", activity.decodeCharPairs(activity.swapCharPairs("\u002d\u004e")));

		// a listing: '0' folders, '1' files, shortcuts with two flags and ".lnk"
		activity.currentPath = "C:\\Work";
		reply(activity, 0, "0Src<1a.txt<120Link.lnk<111Old.lnk<");
		// Entries are kept in raw string order, so '0' folders come first, then shortcuts ("11…",
		// "12…"), then "1a.txt".
		assertEquals(Arrays.asList("0Src", "111Old.lnk", "120Link.lnk", "1a.txt"), Arrays.asList(activity.fileEntries));
		// Displayed names drop the type digit, the two shortcut flags and ".lnk".
		assertEquals(Arrays.asList("Src", "Old", "Link", "a.txt"), shown(activity));
		assertEquals("Work", pathLabel(activity));

		// the empty-folder and wrong-password markers
		reply(activity, 0, "0emptyDir!@#%^&#@!<");
		// The empty-folder marker yields zero items and shows the empty view.
		assertEquals(0, activity.itemCount);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.EmptyFilesLayout).getVisibility());
		// The wrong-password marker under mode 1 ends the session.
		reply(activity, 1, "nOtVaLiDpAsS@#$%<");
		assertEquals(0, AppState.connectionState);
		assertEquals(activity.getString(R.string.wrong_password), ShadowToast.getTextOfLatestToast());

		// a disk line: label, free of total, used share
		reply(activity, 3, "D:Data:3:1048576:262144:786432<E:0:5:2048:0:2048<F:0:2<");
		View disk = activity.diskGrid.getAdapter().getView(0, null, activity.diskGrid);
		assertEquals("Data (D:)", ((TextView) disk.findViewById(R.id.diskname)).getText().toString());
		assertEquals(75, ((android.widget.ProgressBar) disk.findViewById(R.id.progressBar1)).getProgress());
		View cd = activity.diskGrid.getAdapter().getView(1, null, activity.diskGrid);
		assertEquals("CD ROM (E:)", ((TextView) cd.findViewById(R.id.diskname)).getText().toString());
		View removable = activity.diskGrid.getAdapter().getView(2, null, activity.diskGrid);
		assertEquals("Removable Disk (F:)", ((TextView) removable.findViewById(R.id.diskname)).getText().toString());

		// the computer closes the link halfway through a reply: the app reconnects
		try (ServerSocket gone = new ServerSocket(0)) {
			activity.clientSocket = new Socket("127.0.0.1", gone.getLocalPort());
			Socket peer = gone.accept();
			// Sends a listing request to the fake peer, which reads it so the exchange can start.
			activity.runTransferTask("1C:", 0);
			peer.getInputStream().read(new byte[100]);
			// Only the first 8 bytes of the framed reply are written before output is shut,
			// cutting the reply short.
			peer.getOutputStream().write(ComputerHost.frame("0Src<"), 0, 8);
			peer.shutdownOutput();
			// The reconnect toast carries the part of the reply that did arrive.
			assertTrue(Phone.waitFor(() -> ShadowToast.showedToast(activity.getString(R.string.connecting_again) + " ...0S")));
			peer.close();
		}
	}
}
