/*
 * Runs the app end to end under Robolectric against a ComputerHost that serves a temporary folder
 * holding two subfolders and one text file. Saved preferences make MainActivity connect on launch
 * to MY-PC at 127.0.0.1. The run waits until both progress dialogs are gone, then prints the app
 * name, the action bar title, the current path and each listed entry, and stops the host.
 */
package roid.spikesroid.computer_file_browser;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import computerhost.ComputerHost;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (see README), not a test: it plays the host's part. It starts the computer
 * stand-in on loopback over a small folder, launches MainActivity as the launcher on a phone on
 * Wi-Fi, and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() throws Exception {
		File root = Files.createTempDirectory("computer").toFile();
		new File(root, "Documents").mkdir();
		new File(root, "Pictures").mkdir();
		Files.write(new File(root, "readme.txt").toPath(), "Served by the computer stand-in.\n".getBytes());
		ComputerHost host = new ComputerHost(root, "MY-PC", "127.0.0.1").start();
		// Set before the activity is built, so the launch already sees a Wi-Fi connection.
		Phone.onWifi();
		// auto_text holds the saved address and lastConnectedDeviceWithoutIP the saved name; the
		// tests read these same keys back after a computer is picked.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("auto_text", "127.0.0.1").putString("lastConnectedDeviceWithoutIP", "MY-PC").commit();

		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		final MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
		System.out.println("Connecting to the computer stand-in MY-PC on 127.0.0.1 ...");
		// Both dialogs being null is taken to mean the connection attempt has ended, whether or
		// not it succeeded.
		Phone.waitFor(() -> activity.progressDialog == null && activity.secondProgressDialog == null);

		System.out.println("== " + activity.getString(R.string.app_name) + " ==");
		System.out.println("Title: " + activity.getActionBar().getTitle());
		System.out.println("Path:  " + ((TextView) activity.findViewById(R.id.completePath)).getText());
		// Whichever of the list or the grid is visible holds the entries; if the list is hidden
		// the grid is tried, and if that is hidden too the home page is showing.
		AdapterView<?> files = activity.listView.getVisibility() == View.VISIBLE ? activity.listView : activity.gridView;
		if (files.getVisibility() == View.VISIBLE) {
			for (int i = 0; i < files.getAdapter().getCount(); i++) {
				View row = files.getAdapter().getView(i, null, files);
				// A fileEntries string starting with '0' marks a folder; any other first character
				// prints as a file.
				String kind = activity.fileEntries[i].charAt(0) == '0' ? "[folder] " : "[file]   ";
				System.out.println("  " + kind + ((TextView) row.findViewById(R.id.filename)).getText());
			}
		} else {
			System.out.println("Home page: not connected");
		}
		host.stop();
	}
}
