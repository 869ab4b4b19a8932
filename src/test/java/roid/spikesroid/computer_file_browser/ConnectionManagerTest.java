/*
 * Robolectric tests of ConnectionManager's rules for discovery, picking a computer and the
 * connection history, run against real ComputerHost instances on loopback addresses. Every test
 * starts on Wi-Fi with AppState.hotspotMode and connectionState reset to 0, since these static
 * fields would otherwise carry over from earlier tests. Hosts are made through host() so that
 * tearDown can stop each one. open() returns a fully set-up activity. Preferences go through the
 * default SharedPreferences, the store the screen writes.
 */
package roid.spikesroid.computer_file_browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import computerhost.ComputerHost;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ConnectionManagerTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * Every host a test started, kept so that tearDown stops them even when the test fails.
	 */
	private final List<ComputerHost> hosts = new ArrayList<>();

	@Before
	public void setUp() {
		Phone.onWifi();
		AppState.hotspotMode = 0;
		AppState.connectionState = 0;
	}

	@After
	public void tearDown() throws Exception {
		for (ComputerHost host : hosts) {
			host.stop();
		}
	}

	/**
	 * All hosts serve the same temporary folder; only the announced name and the address differ.
	 */
	private ComputerHost host(String name, String address) throws Exception {
		ComputerHost host = new ComputerHost(folder.getRoot(), name, address).start();
		hosts.add(host);
		return host;
	}

	/**
	 * setup drives create, start and resume, so whatever the screen does on opening has already
	 * begun when this returns.
	 */
	private ConnectionManager open() {
		ActivityController<ConnectionManager> controller = Robolectric.buildActivity(ConnectionManager.class,
				new Intent(Intent.ACTION_MAIN)).setup();
		return controller.get();
	}

	private SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication());
	}

	private static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<>();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			rows.add(((TextView) adapter.getView(i, null, list).findViewById(R.id.textView_titllename)).getText().toString());
		}
		return rows;
	}

	/** Taps scan while the computers announce; returns once the scan has reported. */
	private void scan(final ConnectionManager manager, ComputerHost... announcing) throws Exception {
		// Each host announces twice, so the scan receives the same address more than once and must
		// still list it only once.
		for (ComputerHost host : announcing) {
			host.announce("127.0.0.1", 9005, 200, 100);
			host.announce("127.0.0.1", 9005, 200, 100);
		}
		manager.findViewById(R.id.scanBtn).performClick();
		// Runs the main-thread work queued by the click, so the scan actually starts.
		shadowOf(Looper.getMainLooper()).idle();
		// Real time for the network announcements to arrive, since they do not follow
		// Robolectric's paused clock.
		Thread.sleep(1500);
		// the scan's timer runs on the phone's clock
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(manager.scanDuration));
		// The waitFor result is asserted, so a scan that never reports fails here rather than in a
		// later check.
		assertTrue(Phone.waitFor(() -> manager.busyDialog == null));
	}

	@Test
	public void findComputers_listsEachAnnouncingAddressOnce() throws Exception {
		ComputerHost desk = host("DESK", "127.0.0.2");
		ComputerHost laptop = host("LAPTOP", "127.0.0.3");
		ConnectionManager manager = open();

		// Two hosts that each announce twice must give exactly two rows, one per address, each
		// shown as name [address].
		scan(manager, desk, laptop);

		List<String> found = rows((ListView) manager.findViewById(R.id.CurrentConList));
		assertEquals(2, found.size());
		assertTrue(found.contains("DESK [127.0.0.2]"));
		assertTrue(found.contains("LAPTOP [127.0.0.3]"));
	}

	@Test
	public void findComputers_noneAnnouncing_opensTheNoDeviceDialog() throws Exception {
		ConnectionManager manager = open();

		// With no host announcing, the scan ends in the no-device dialog, and the found list holds
		// only the no_active_connections row.
		scan(manager);

		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		String message = ((TextView) dialog.findViewById(R.id.MessageName)).getText().toString();
		assertTrue(message.contains(manager.getString(R.string.noDeviceFound)));
		assertEquals(List.of(manager.getString(R.string.no_active_connections)),
				rows((ListView) manager.findViewById(R.id.CurrentConList)));
	}

	@Test
	public void pickComputer_savesItAndPutsItFirstInTheHistory() throws Exception {
		ComputerHost desk = host("DESK", "127.0.0.2");
		// Four entries are already saved; after DESK is picked the history must read DESK, A, B,
		// C, so the oldest entry, D, drops off and the length stays at four.
		prefs().edit().putString("olderConnections", "A [1.1.1.1];B [1.1.1.2];C [1.1.1.3];D [1.1.1.4];").commit();
		ConnectionManager manager = open();
		scan(manager, desk);

		ListView found = (ListView) manager.findViewById(R.id.CurrentConList);
		// Position 0 is DESK, the only row the scan found.
		found.performItemClick(null, 0, 0);

		assertEquals("127.0.0.2", prefs().getString("auto_text", null));
		assertEquals("DESK [127.0.0.2]", prefs().getString("lastConnectedDevice", null));
		assertEquals("DESK", prefs().getString("lastConnectedDeviceWithoutIP", null));
		assertEquals("DESK [127.0.0.2];A [1.1.1.1];B [1.1.1.2];C [1.1.1.3];", prefs().getString("olderConnections", null));
		// Picking a computer also finishes the screen.
		assertTrue(manager.isFinishing());
	}

	@Test
	public void pickComputer_fromHistory_savesItWithoutTouchingTheHistory() {
		// With hotspotMode at 1 the picked address is saved under auto_text_hotspot instead of
		// auto_text.
		AppState.hotspotMode = 1;
		prefs().edit().putString("olderConnections", "DESK [127.0.0.2];LAPTOP [127.0.0.3];").commit();
		ConnectionManager manager = open();

		((ListView) manager.findViewById(R.id.OldConList)).performItemClick(null, 1, 1);

		assertEquals("127.0.0.3", prefs().getString("auto_text_hotspot", null));
		assertEquals("LAPTOP", prefs().getString("lastConnectedDeviceWithoutIP", null));
		// A pick from the history leaves olderConnections exactly as it was, order included.
		assertEquals("DESK [127.0.0.2];LAPTOP [127.0.0.3];", prefs().getString("olderConnections", null));
		assertTrue(manager.isFinishing());
	}

	@Test
	public void opening_probesTheSavedComputerAndShowsItsNameAndState() throws Exception {
		host("DESK", "127.0.0.2");
		// The saved address matches a running host, so opening the screen probes it straight away.
		prefs().edit().putString("auto_text", "127.0.0.2").putString("lastConnectedDeviceWithoutIP", "DESK").commit();

		final ConnectionManager manager = open();

		// waitDialog clears once the probe ends; resultAddress Present means the host answered,
		// and the title shows the saved name above device_not_connected.
		assertTrue(Phone.waitFor(() -> manager.waitDialog == null));
		assertEquals("Present", manager.resultAddress);
		assertEquals("DESK\n" + manager.getString(R.string.device_not_connected),
				((TextView) manager.findViewById(R.id.textView_titllename)).getText().toString());
	}

	@Test
	public void firewallHelp_opensAndItsVideoButtonVibratesAndStartsTheVideo() {
		ConnectionManager manager = open();
		// The firewall button only starts Firewall_fix, so that activity is then built from the
		// captured intent to test its own video button.
		manager.findViewById(R.id.firewallBtn).performClick();
		Intent started = shadowOf(manager).getNextStartedActivity();
		assertEquals(Firewall_fix.class.getName(), started.getComponent().getClassName());

		Firewall_fix help = Robolectric.buildActivity(Firewall_fix.class, started).setup().get();
		help.findViewById(R.id.videoBtn).performClick();

		// Checks both effects of the video button: the vibrator is running, and a view intent with
		// the expected data was started.
		assertTrue(shadowOf(help.vibrator).isVibrating());
		Intent video = shadowOf(help).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, video.getAction());
		assertEquals("vnd.youtube:dc5qOGjGHhI", video.getDataString());
	}

	@Test
	public void rules_deviceListAndAnnouncements() {
		ConnectionManager manager = open();
		// deviceList is replaced with one known entry so isDeviceNew can be checked directly: 0
		// for an address already listed, 1 for a new address, and 1 whenever the first argument is
		// 0, whatever the address.
		manager.deviceList = new ArrayList<>();
		manager.deviceList.add("DESK [127.0.0.2]");
		assertEquals(0, manager.isDeviceNew(1, "127.0.0.2"));
		assertEquals(1, manager.isDeviceNew(1, "127.0.0.3"));
		assertEquals(1, manager.isDeviceNew(0, "127.0.0.2"));

		// An accepted announcement returns 0 and leaves deviceName as the text after the prefix,
		// with an empty remainder becoming unknown-device; an unrecognised prefix returns 1.
		manager.deviceName = "mobtopc:LAPTOP";
		assertEquals(0, manager.checkDeviceAddress(manager.deviceName, "127.0.0.3"));
		assertEquals("LAPTOP", manager.deviceName);
		manager.deviceName = "pctobom:";
		assertEquals(0, manager.checkDeviceAddress(manager.deviceName, "127.0.0.3"));
		assertEquals("unknown-device", manager.deviceName);
		assertEquals(1, manager.checkDeviceAddress("hello:PCNAME", "127.0.0.3"));
		// an announcement from the phone's own address is not a computer
		assertEquals(1, manager.checkDeviceAddress("pctobom:PHONE", "127.0.0.9"));
	}

	@Test
	public void rules_historyKeepsFourWithoutDuplicates() {
		ConnectionManager manager = open();
		// The found list is set by hand: row 0, E, is not in the history, while row 1, A, already
		// is.
		manager.savedConnections = new String[] {"E [5.5.5.5]", "A [1.1.1.1]"};
		manager.hasCurrentConnection = 0;
		prefs().edit().putString("olderConnections", "A [1.1.1.1];B [1.1.1.2];").commit();
		DiscoveredDeviceClickListener pick = new DiscoveredDeviceClickListener(manager);

		// Picking A, which is already saved, leaves the history unchanged instead of adding a
		// second A.
		pick.onItemClick(null, null, 1, 1);
		assertEquals("A [1.1.1.1];B [1.1.1.2];", prefs().getString("olderConnections", null));
		// Picking E puts it first, ahead of the existing entries.
		pick.onItemClick(null, null, 0, 0);
		assertEquals("E [5.5.5.5];A [1.1.1.1];B [1.1.1.2];", prefs().getString("olderConnections", null));
	}
}
