package roid.spikesroid.computer_file_browser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static roid.spikesroid.computer_file_browser.MainActivityTest.launch;
import static roid.spikesroid.computer_file_browser.MainActivityTest.tap;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import computerhost.ComputerHost;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TransferTest {
	/**
	 * A new folder is made for each test and deleted afterwards, so one test's files do not reach
	 * another.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	ComputerHost host;
	File root;
	MainActivity activity;
	byte[] text = "Some text on the computer.\n".getBytes();

	@Before
	public void setUp() throws Exception {
		Phone.onWifi();
		Phone.resetApp();
		root = folder.getRoot();
		// The tests treat row 0 as notes.txt, row 1 as photo.jpg and row 2 as setup.exe, as the
		// commands they check show.
		Files.write(new File(root, "notes.txt").toPath(), text);
		Files.write(new File(root, "setup.exe").toPath(), new byte[10]);
		ComputerHost.screenshot(new File(root, "photo.jpg"));
		host = new ComputerHost(root, "DESK", "127.0.0.1").start();
		// These are saved before launch so the activity uses this host's address and device name
		// from the start.
		MainActivityTest.prefs().edit().putString("auto_text", "127.0.0.1").putString("list_or_grid_pref", "1")
				.putString("lastConnectedDeviceWithoutIP", "DESK").commit();
		activity = launch();
	}

	@After
	public void tearDown() throws Exception {
		// the user leaves the app: its file server stops and frees the port
		activity.finish();
		MainActivityTest.controller.destroy();
		// The condition is never true, so waitFor idles and sleeps for the full second before the
		// host is stopped.
		Phone.waitFor(() -> false, 1000);
		host.stop();
	}

	private Intent nextStarted() throws Exception {
		// An array holds the intent because the lambda can capture only effectively final locals;
		// waitFor both polls and stores it.
		final Intent[] started = new Intent[1];
		assertTrue(Phone.waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null));
		return started[0];
	}

	private void menuRow(int position, int row) {
		// The long-click opens the file's menu dialog, and row then picks an entry in its
		// menuList.
		activity.listView.getOnItemLongClickListener().onItemLongClick(activity.listView, null, position, position);
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.menuList)).performItemClick(null, row, row);
	}

	@Test
	public void download_opensTheFileWithItsType_andTheMenuRowsCacheMailAndShare() throws Exception {
		activity.listView.performItemClick(null, 0, 0);
		// The wait dialog already shows buffering progress right after the tap.
		assertTrue(((TextView) activity.waitDialog.findViewById(R.id.waitTimeText)).getText().toString().endsWith("% buffered..."));
		Intent view = nextStarted();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("text/plain", view.getType());
		assertArrayEquals(text, Files.readAllBytes(new File(view.getData().getPath()).toPath()));
		assertFalse(activity.waitDialog.isShowing());
		// The download is requested with s followed by the file's path on the computer.
		assertTrue(host.commands.contains("sC:\\notes.txt"));

		// Menu rows 0, 1 and 2 add the file to the local cache, mail it and share it. Mail and
		// share come inside an outer intent whose EXTRA_INTENT holds the send.
		menuRow(0, 0);
		assertTrue(Phone.waitFor(() -> activity.getString(R.string.added_to_local_cache).equals(ShadowToast.getTextOfLatestToast())));
		menuRow(0, 1);
		Intent mail = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertTrue(((Uri) mail.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("notes.txt"));
		menuRow(0, 2);
		assertEquals(Intent.ACTION_SEND, ((Intent) nextStarted().getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
	}

	@Test
	public void download_pastTheCacheSizeOpensSettings_andBackCancels() throws Exception {
		// A cache size of 0 is smaller than any file, so the download opens settings instead and
		// leaves connectStage at 1.
		MainActivityTest.prefs().edit().putString("cache_size_pref", "0").commit();
		activity.listView.performItemClick(null, 0, 0);
		assertEquals(FancySettings.class.getName(), nextStarted().getComponent().getClassName());
		assertFalse(activity.waitDialog.isShowing());
		assertEquals(1, AppState.connectStage);

		activity.showWaitDialog("", "", 300, 290, 1);
		// Pressing back on the wait dialog cancels with a toast and closes the dialog.
		activity.waitDialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(activity.getString(R.string.canceled) + "...", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.waitDialog.isShowing());
	}

	@Test
	public void screenshot_isMadeSentAndShown() throws Exception {
		// Drawer row 7 asks for a screenshot: the host saves it in its folder, and the phone's
		// copy lands at destinationPath.
		activity.drawerList.performItemClick(null, 7, 7);
		assertTrue(Phone.waitFor(() -> activity.screenshotDialog != null && activity.screenshotDialog.isShowing()));
		assertTrue(new File(root, "__#@(JKBAC123.jpg").length() > 0);
		assertTrue(new File(activity.destinationPath).length() > 0);

		activity.screenshotDialog.findViewById(R.id.screenshotOpen).performClick();
		Intent open = nextStarted();
		assertEquals("image/jpeg", open.getType());
		assertFalse(activity.screenshotDialog.isShowing());

		// The first dialog is kept so the refreshed one can be told apart, since refresh replaces
		// screenshotDialog with a new dialog.
		final Dialog first = activity.screenshotDialog;
		first.findViewById(R.id.screenshotRefresh).performClick();
		assertTrue(Phone.waitFor(() -> activity.screenshotDialog != first && activity.screenshotDialog.isShowing()));
		activity.screenshotDialog.findViewById(R.id.screenshotClose).performClick();
		assertFalse(activity.screenshotDialog.isShowing());

		// photo.jpg is copied under a second name in the host folder before drawer row 8 is used.
		// The check then waits for a command starting with k<.
		Files.copy(new File(root, "photo.jpg").toPath(), new File(root, "__nothing.jpg").toPath());
		activity.drawerList.performItemClick(null, 8, 8);
		assertTrue(Phone.waitFor(() -> host.commands.stream().anyMatch(c -> c.startsWith("k<")) && activity.screenshotDialog.isShowing()));
		// A back key-up also closes the screenshot dialog.
		activity.screenshotDialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(activity.screenshotDialog.isShowing());

		// received files: the phone folder, empty when it does not exist yet
		activity.showScreenshotDialog(activity.destinationPath);
		activity.screenshotDialog.findViewById(R.id.screenshotFiles).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.EmptyFilesLayout).getVisibility());
		assertFalse(activity.screenshotDialog.isShowing());

		// With connectionState 0, row 7 shows a message that begins with the device name instead
		// of taking a screenshot.
		AppState.connectionState = 0;
		activity.drawerList.performItemClick(null, 7, 7);
		assertTrue(MainActivityTest.dialogMessage().startsWith("DESK"));
	}

	@Test
	public void computerCommands_sentAtOnceOrAfterConfirming() throws Exception {
		// Row 9 sends at once. Row 10's confirm is declined, so it sends nothing. Row 13 sends
		// after its confirm is accepted. These two sends are entries 2 and 3 of host.commands.
		tap(activity, () -> activity.drawerList.performItemClick(null, 9, 9));
		activity.drawerList.performItemClick(null, 10, 10);
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		activity.drawerList.performItemClick(null, 13, 13);
		confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.ns_menu_snippet11), shadowOf(confirm).getMessage().toString());
		tap(activity, () -> ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick());
		assertEquals(Arrays.asList("a", "e"), host.commands.subList(2, 4));

		// an image's first menu row sets it as the wallpaper; an .exe is run after asking
		menuRow(1, 0);
		assertTrue(Phone.waitFor(() -> "Wallpaper set...".equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(host.commands.contains("jC:\\photo.jpg"));
		// Tapping an .exe asks first; accepting sends x followed by its path.
		activity.listView.performItemClick(null, 2, 2);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(Phone.waitFor(() -> "Executed...".equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(host.commands.contains("xC:\\setup.exe"));
	}

	@Test
	public void rules_sizeCheckMimeTypesMediaScanAndProgress() throws Exception {
		// a size that does not match asks for the file again
		activity.destinationPath = new File(folder.getRoot(), "a.png").getPath();
		Files.write(new File(activity.destinationPath).toPath(), new byte[5]);
		activity.sourceLabel = "3";
		activity.sourcePath = "C:\\a.png";
		activity.sourceHost = "127.0.0.9";
		// The count is taken first so the new command is found at this index.
		int before = host.commands.size();
		// Reply 5 reports 6 bytes while the local file has 5, so the app asks again. The request
		// starts with sourceLabel and carries sourcePath and sourceHost.
		MainActivityTest.reply(activity, 5, "6");
		assertTrue(Phone.waitFor(() -> host.commands.size() > before));
		assertEquals("3<307200?C:\\a.png<127.0.0.9>51002", host.commands.get(before));
		// a matching size: images get the media scan, and the download is done
		AppState.downloadDone = 0;
		MainActivityTest.reply(activity, 5, "5");
		assertEquals(1, activity.mediaScanNeeded);
		assertEquals(1, AppState.downloadDone);
		activity.mediaScanNeeded = 0;
		// Upper-case .PDF is not an image, so it gets no media scan.
		activity.destinationPath = new File(folder.getRoot(), "a.PDF").getPath();
		Files.write(new File(activity.destinationPath).toPath(), new byte[5]);
		MainActivityTest.reply(activity, 5, "5");
		assertEquals(0, activity.mediaScanNeeded);

		assertEquals("image/jpeg", activity.getMimeType("x.jpg"));
		assertEquals("application/pdf", activity.getMimeType("x.pdf"));
		assertEquals("*/*", activity.getMimeType("x.zzz"));

		activity.showWaitDialog("", "", 300, 290, 1);
		activity.expectedSize = 200;
		activity.transferActive = 0;
		activity.lastReadCount = 85;
		// 85 of 200 bytes read gives 85 × 100 / 200 = 42.5, shown as 42%.
		new BufferProgressRunnable(activity).run();
		assertEquals("42% buffered...", activity.waitTimeText.getText().toString());
	}
}
