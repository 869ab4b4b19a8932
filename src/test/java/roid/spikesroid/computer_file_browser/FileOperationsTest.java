/*
 * Drives MainActivity's copy, move, delete, rename, details, multi-select and new-item flows
 * against a live ComputerHost that serves a temporary folder. Each test then checks the real files
 * on disk and the reloaded listing. setUp builds the folder through MainActivityTest.serve and
 * forces list view before launch, and tearDown stops the host. The private helpers imitate the UI:
 * longPress opens an item's menu, pick chooses a row, and open and confirm wait for the reply
 * exchange. The last test calls the activity's command builders and reply handling directly,
 * without a socket round trip.
 */
package roid.spikesroid.computer_file_browser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static roid.spikesroid.computer_file_browser.MainActivityTest.launch;
import static roid.spikesroid.computer_file_browser.MainActivityTest.shown;
import static roid.spikesroid.computer_file_browser.MainActivityTest.tap;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import computerhost.ComputerHost;

import java.io.File;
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
public class FileOperationsTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * Each test gets a fresh host from setUp, and tearDown must stop it so its port is freed for
	 * the next test.
	 */
	ComputerHost host;
	File root;
	MainActivity activity;

	@Before
	public void setUp() throws Exception {
		root = folder.getRoot();
		host = MainActivityTest.serve(root);
		// Setting the value to "1" before launch starts the activity in list mode; longPress, open
		// and shown then all act on listView, the view that is showing.
		MainActivityTest.prefs().edit().putString("list_or_grid_pref", "1").commit();
		activity = launch();
	}

	@After
	public void tearDown() throws Exception {
		host.stop();
	}

	/**
	 * Calls the long-click listener directly, passing the position as both position and id, and
	 * returns the newest dialog, which is the item menu it just opened.
	 */
	private Dialog longPress(int position) {
		activity.listView.getOnItemLongClickListener().onItemLongClick(activity.listView, null, position, position);
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * Rows are chosen by index, so a change to the menu's order changes what every pick in these
	 * tests does.
	 */
	private static void pick(Dialog menu, int row) {
		((ListView) menu.findViewById(R.id.menuList)).performItemClick(null, row, row);
	}

	/**
	 * Goes through tap so the step returns only after the listing for the opened folder has been
	 * handled.
	 */
	private void open(int position) throws Exception {
		tap(activity, () -> activity.listView.performItemClick(null, position, position));
	}

	/** Confirms the skip/overwrite dialog and waits for the reply and the reload after it. */
	private void confirm() throws Exception {
		// The count is taken before the click, so the wait needs two new commands sent after this
		// point and cannot pass on state left by an earlier exchange.
		final int before = host.commands.size();
		activity.skipOverwriteDialog.findViewById(R.id.skipOverwriteOk).performClick();
		assertTrue(Phone.waitFor(() -> host.commands.size() >= before + 2 && activity.secondProgressDialog == null));
	}

	@Test
	public void copyMoveDeleteRenameDetails_changeTheComputersFiles() throws Exception {
		// copy notes.txt into Docs
		Dialog menu = longPress(2);
		// A single item's menu has 8 rows; the multi-select menu below has 4.
		assertEquals(8, ((ListView) menu.findViewById(R.id.menuList)).getAdapter().getCount());
		pick(menu, 3);
		// Entering Docs makes it the paste target.
		open(0);
		activity.findViewById(R.id.PasteHere).performClick();
		confirm();
		assertEquals("Copy Success...", ShadowToast.getTextOfLatestToast());
		assertTrue(new File(root, "Docs/notes.txt").exists());
		// A copy leaves the source in place.
		assertTrue(new File(root, "notes.txt").exists());
		assertEquals(Arrays.asList("notes.txt", "report.pdf"), shown(activity));

		// move report.pdf up to C:, then moving notes.txt into its own folder is already done
		pick(longPress(1), 4);
		// Row 4 was picked on report.pdf, position 1 in the Docs listing [notes.txt, report.pdf];
		// going up makes C: the target.
		tap(activity, () -> activity.findViewById(R.id.upBtn).performClick());
		activity.findViewById(R.id.PasteHere).performClick();
		confirm();
		assertTrue(new File(root, "report.pdf").exists());
		assertFalse(new File(root, "Docs/report.pdf").exists());
		// The root now lists Docs, Music, notes.txt, report.pdf, so position 3 is report.pdf, an
		// item that already sits in C:.
		pick(longPress(3), 4);
		activity.findViewById(R.id.PasteHere).performClick();
		// No confirm() wait here: as the rules test shows, a move whose only item is already in
		// the target leaves just "h" to send, so the result is shown without an exchange.
		activity.skipOverwriteDialog.findViewById(R.id.skipOverwriteOk).performClick();
		assertEquals(activity.getString(R.string.move_success), ShadowToast.getTextOfLatestToast());

		// a folder copied into itself is refused with a warning, retry and cancel
		pick(longPress(0), 0);
		open(0);
		activity.findViewById(R.id.PasteHere).performClick();
		activity.skipOverwriteDialog.findViewById(R.id.skipOverwriteOk).performClick();
		// Retry appears only for the warning case, in which nothing is sent.
		assertEquals(View.VISIBLE, activity.skipOverwriteDialog.findViewById(R.id.skipOverwriteRetry).getVisibility());
		activity.skipOverwriteDialog.findViewById(R.id.skipOverwriteCancel).performClick();
		assertFalse(activity.skipOverwriteDialog.isShowing());
		// Back at C:, so the positions used below index the root listing.
		tap(activity, () -> activity.findViewById(R.id.upBtn).performClick());

		// the paste bar's cancel hides it
		pick(longPress(0), 1);
		activity.findViewById(R.id.pasteCancel).performClick();
		assertEquals(View.GONE, activity.findViewById(R.id.pasteHere).getVisibility());

		// rename keeps the extension; a blank name stays open; special characters are dropped
		pick(longPress(2), 6);
		Dialog rename = ShadowDialog.getLatestDialog();
		EditText name = (EditText) rename.findViewById(R.id.inputText);
		// The extension is split off, so only "notes" is offered for editing.
		assertEquals("notes", name.getText().toString());
		name.setText("");
		rename.findViewById(R.id.inputOk).performClick();
		assertEquals(activity.getString(R.string.blank_name_not_allowed), ShadowToast.getTextOfLatestToast());
		// A blank name is refused with a toast, and the dialog stays open for another try.
		assertTrue(rename.isShowing());
		name.setText("to:do?");
		// Filtering happens as the text changes: ':' and '?' are dropped at once, and the toast
		// says why.
		assertEquals("todo", name.getText().toString());
		assertEquals(activity.getString(R.string.special_characters), ShadowToast.getTextOfLatestToast());
		tap(activity, () -> rename.findViewById(R.id.inputOk).performClick());
		assertTrue(Phone.waitFor(() -> new File(root, "todo.txt").exists() && activity.secondProgressDialog == null));
		assertFalse(new File(root, "notes.txt").exists());

		// details come from the computer
		pick(longPress(3), 7);
		activity.skipOverwriteDialog.findViewById(R.id.skipOverwriteOk).performClick();
		assertTrue(Phone.waitFor(() -> activity.secondProgressDialog == null && !activity.skipOverwriteDialog.isShowing()));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		// delete removes the folder and the listing reloads without it
		pick(longPress(1), 2);
		confirm();
		assertFalse(new File(root, "Music").exists());
		assertEquals(Arrays.asList("Docs", "report.pdf", "todo.txt"), shown(activity));
	}

	@Test
	public void multiSelect_actsOnAllSelectedItems() throws Exception {
		// selectBtn only prompts while multi-select is off.
		activity.findViewById(R.id.selectBtn).performClick();
		assertEquals(activity.getString(R.string.selecet_multiple_files), ShadowToast.getTextOfLatestToast());
		activity.findViewById(R.id.multiSelectBtn).performClick();
		assertEquals(activity.getString(R.string.multi_select_on), ShadowToast.getTextOfLatestToast());
		activity.findViewById(R.id.selectBtn).performClick();
		// With multi-select on and nothing selected, it asks for at least one item.
		assertEquals(activity.getString(R.string.atleast_one_file), ShadowToast.getTextOfLatestToast());

		// In multi-select mode a tap records the position instead of opening the item.
		activity.listView.performItemClick(null, 1, 1);
		activity.listView.performItemClick(null, 2, 2);
		assertArrayEquals(new int[] {1, 2}, activity.selectedPositions);
		activity.findViewById(R.id.selectBtn).performClick();
		Dialog menu = ShadowDialog.getLatestDialog();
		assertEquals(4, ((ListView) menu.findViewById(R.id.menuList)).getAdapter().getCount());
		// Row 0 of the multi-select menu copies both selections, Music and notes.txt, into the
		// folder opened next.
		pick(menu, 0);
		open(0);
		activity.findViewById(R.id.PasteHere).performClick();
		confirm();
		assertTrue(new File(root, "Docs/Music").isDirectory());
		assertTrue(new File(root, "Docs/notes.txt").exists());

		// cancel leaves multi-select
		activity.findViewById(R.id.multiSelectBtn).performClick();
		activity.listView.performItemClick(null, 0, 0);
		activity.findViewById(R.id.selectBtn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.menuCancel).performClick();
		// Cancelling the menu turns multi-select off again.
		assertEquals(0, activity.multiSelectMode);
	}

	@Test
	public void newFolderAndNewFile_areCreatedInTheCurrentFolder() throws Exception {
		activity.findViewById(R.id.newItemBtn).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.newFolderBtn).performClick();
		// The name field appears once a folder or file has been chosen.
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.newItemName).getVisibility());
		((EditText) dialog.findViewById(R.id.newItemName)).setText("Photos");
		tap(activity, () -> dialog.findViewById(R.id.newItemOk).performClick());
		// 4 is the three starting items plus Photos; waiting on the count ensures the listing has
		// reloaded and not just that the command was sent.
		assertTrue(Phone.waitFor(() -> activity.itemCount == 4 && activity.secondProgressDialog == null));
		assertTrue(new File(root, "Photos").isDirectory());
		assertEquals("Folder created: Photos...", ShadowToast.getTextOfLatestToast());

		activity.findViewById(R.id.newItemBtn).performClick();
		Dialog second = ShadowDialog.getLatestDialog();
		second.findViewById(R.id.newFileBtn).performClick();
		((EditText) second.findViewById(R.id.newItemName)).setText("todo.txt");
		tap(activity, () -> second.findViewById(R.id.newItemOk).performClick());
		assertTrue(Phone.waitFor(() -> activity.itemCount == 5 && activity.secondProgressDialog == null));
		assertTrue(new File(root, "todo.txt").isFile());
	}

	@Test
	public void rules_commandsCheckedNamesAndReplies() {
		// The command is the operation digit, then the item count, the target, '<' and the item
		// list, in which each item ends in '>' and starts with '1' for a file or '2' for a folder;
		// here 1, 1, C:\Docs, <, 1C:\a.txt> gives the expected string.
		assertEquals("11C:\\Docs<1C:\\a.txt>", activity.buildTransferCommand("1C:\\a.txt>", "C:\\Docs", "1", 1));
		assertEquals("22C:\\Docs<1C:\\a.txt>2C:\\B>", activity.buildTransferCommand("1C:\\a.txt>2C:\\B>", "C:\\Docs", "2", 2));
		// A delete (3) has no target, so '<' follows the count directly.
		assertEquals("31<2C:\\B>", activity.buildTransferCommand("2C:\\B>", "", "1", 3));

		// copy into its own folder or a folder into itself: warn; a move already there: nothing to do
		assertEquals("0", activity.executeCommand("h11C:<1C:\\a.txt>")[0]);
		// Copying folder C:\B into C:\B\C puts it inside itself, so this also warns.
		assertEquals("0", activity.executeCommand("h21C:\\B\\C<2C:\\B>")[0]);
		// A move of an item already in C: drops it, leaving only the "h" prefix as the command.
		assertArrayEquals(new String[] {"1", "h"}, activity.executeCommand("h21C:<1C:\\a.txt>"));
		// Of two items moved to C:\D, C:\D\b.txt is already there and is removed, so the count
		// drops from 2 to 1 and only a.txt stays.
		assertArrayEquals(new String[] {"1", "h21C:\\D<1C:\\a.txt>"}, activity.executeCommand("h21C:\\D<1C:\\D\\b.txt>1C:\\a.txt>"));
		// Copying folder B into an unrelated folder passes through unchanged.
		assertArrayEquals(new String[] {"1", "h11C:\\D<2C:\\B>"}, activity.executeCommand("h11C:\\D<2C:\\B>"));

		// The two flag characters in front of a shortcut name are removed; a plain name is
		// returned as it is.
		assertEquals("Link.lnk", activity.stripShortcutPrefix("20Link.lnk"));
		assertEquals("a.txt", activity.stripShortcutPrefix("a.txt"));
		// Each of \ / : * ? " < > | is removed, leaving "abc.txt".
		assertEquals("abc.txt", activity.sanitizeFileName("a\\b/c:*?\"<>|.txt"));

		// an extensionless file in a folder with a dot in its name: rename offers the whole name
		activity.currentPath = "C:\\v1.0";
		MainActivityTest.reply(activity, 0, "1README<");
		pick(longPress(0), 6);
		assertEquals("README", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.inputText)).getText().toString());

		// the mode 7 reply: operation then status; rename's "0" still counts as success
		activity.skipOverwriteDialog = new Dialog(activity);
		// The first digit names the operation (1 copy, 2 move, 3 delete, 4 rename) and the second
		// gives the status; for example, "20" is a move with status 0 and gives "Move Failed...".
		String[][] replies = {{"11", "Copy Success..."}, {"20", "Move Failed..."}, {"31", "Delete Success..."},
				{"40", "Rename Success..."}};
		for (String[] r : replies) {
			MainActivityTest.reply(activity, 7, r[0]);
			assertEquals(r[1], ShadowToast.getTextOfLatestToast());
		}
	}
}
