/*
 * Runs a phone-side browser for a computer's files over a socket session, along with a drawer
 * menu, file dialogs, file transfers and hotspot discovery. fetchRemoteListing starts
 * ConnectionCheckTask, and commands go out through runTransferTask as RemoteCommandTask modes. A
 * listing lands in rootListing; reloadFileList and setEntries turn it into the parallel
 * fileEntries and displayNames arrays that fileAdapter shows. Taps build commands from currentPath
 * and an entry's kind character ('0' folder, '1' file). A download sets the destination fields in
 * requestFileTransfer, starts RefreshTask once and DownloadTask, and then tells the computer where
 * to send. runFileServer writes the incoming bytes. The many int flags are shared with the
 * listener and task classes, which read and set them.
 */
package roid.spikesroid.computer_file_browser;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.plus.PlusOneButton;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * The launcher: the home page, the computer's file browser, the drawer menu and their dialogs.
 */
public class MainActivity extends Activity {
	Context appContext;
	Vibrator vibrator;
	NetworkHelper connectionChecker;
	/**
	 * Set from getConnectionType in onCreate and refreshed from connectionChecker.getNetworkState
	 * on every fetchRemoteListing.
	 */
	int connectType = 0;
	int controlPort = 6161;
	/**
	 * Bound by runFileServer and also sent to the computer after '>' in requestFileTransfer's
	 * command, so both ends use the same port.
	 */
	int transferPort = 51002;
	int initialCheckDone = 0;
	int firstRunFlag = 0;
	int wifiReadyFlag = 0;
	int wifiStarted = 0;
	long timeoutInterval = 1000;
	/**
	 * Folder under external storage where requestFileTransfer puts received files.
	 */
	String appFolder = "QuickFileTransfer";
	String resultUrl = null;
	String storeName = "google";
	String lastDeviceName;
	String[] menuItems;

	/**
	 * The session socket. connectSocket replaces it, and requestFileTransfer reads its local
	 * address, so it must be connected before any download.
	 */
	Socket clientSocket;
	ServerSocket serverSocket;
	Socket transferSocket;
	ProgressDialog progressDialog;
	/**
	 * RemoteCommandTasks share this dialog; runFileServer waits while it is non-null before
	 * posting FileSizeRunnable.
	 */
	ProgressDialog secondProgressDialog;
	Dialog waitDialog;
	/**
	 * Makes requestFileTransfer start RefreshTask at most once for this activity.
	 */
	boolean fileServerStarted = false;

	// browsing
	String currentPath = "";
	String currentPrefix = "";
	/**
	 * The computer's last listing: entries separated by '<', each a kind character followed by a
	 * name.
	 */
	String rootListing = "";
	/**
	 * Index-aligned with displayNames and with the adapter's positions; setEntries always replaces
	 * both together.
	 */
	String[] fileEntries = new String[0];
	String[] displayNames = new String[0];
	String[] diskEntries;
	int itemCount = 0;
	int emptyFlag = 0;
	int lnkFlag = 0;
	int replyComplete = 0;
	int backPending = 0;
	/**
	 * 1 shows the list view and any other value the grid; it is read from list_or_grid_pref, whose
	 * default "2" gives the grid.
	 */
	int viewMode = 2;
	/**
	 * 1 while the search field is shown; only then does each edit refilter the listing.
	 */
	int searchMode = 0;
	String searchText = "";
	int rerunSearch = 0;
	int prefixSet = 0;
	int refetchOnce = 0;
	int pendingNavigation = 0;
	HashMap thumbnailCache;
	FileListAdapter fileAdapter;
	DiskListAdapter diskAdapter;
	ListView listView;
	GridView gridView;
	GridView diskGrid;
	ImageButton selectAllButton;
	RelativeLayout emptyFilesLayout;
	View phoneImageList;
	/**
	 * 1 makes reloadFileList list the phone folder at currentPath instead of rootListing.
	 */
	int ansCount = 0;

	// drawer
	DrawerLayout drawerLayout;
	ListView drawerList;
	PlusOneButton plusOneButton;
	Dialog pendingDialog;
	Dialog featureDialog;
	ImageButton questionButton;
	LinearLayout featureLayout;
	LinearLayout bannerLayout;
	LinearLayout ratingLayout;
	LinearLayout unusedLayout;
	Dialog unusedDialog;
	Context animationContext;
	Context ratingContext;
	Context waitContext;
	Context contextHolder;
	String[] scanLabels;
	int scanIndex = 0;
	ListView smallConList;
	SmallConAdapter smallConAdapter;

	// file operations
	String transferList = "";
	String[] pendingFiles;
	String[] commandResult = new String[2];
	String deviceAddress;
	int lockState = 0;
	int scanState = 0;
	int menuKind = 0;
	/**
	 * 1 makes a tap toggle the row's selection instead of opening it.
	 */
	int multiSelectMode = 0;
	boolean[] selectedItems;
	/**
	 * Positions in tap order. exitMultiSelect sets it to null, so it must be created again before
	 * toggleSelection runs.
	 */
	ArrayList<Integer> selectedIndices;
	int[] selectedPositions;
	Dialog skipOverwriteDialog;
	int subfolderFlag = 0;
	int filterNameInput = 0;

	// transfers
	String destinationPath;
	String fileMime;
	String sourceLabel;
	String sourcePath;
	String sourceHost;
	int mediaScanNeeded = 0;
	int cacheAfterDownload = 0;
	int shareAfterDownload = 0;
	int uploadFlag = 0;
	int idleFlag = 0;
	/**
	 * 1 for a file tapped in the browser, 0 for sendImageFile's cache, e-mail or share downloads.
	 */
	int connectionMode = 1;
	int completedFlag = 0;
	long bytesTotal = 0;
	/**
	 * Parsed from the header line that the computer sends before the bytes; runFileServer stops
	 * reading once this many bytes have come.
	 */
	long expectedSize = 0;
	long transferActive = 0;
	/**
	 * Byte count of the latest chunk, set just before BufferProgressRunnable is posted.
	 */
	int lastReadCount = 0;
	int filesReceived = 0;
	double fileSizeMb = 0;
	int guideShown = 0;
	String cachedText = "";
	TextView waitTimeText;
	Dialog screenshotDialog;

	// hotspot, rating, ads
	int hotspotSearchStarted = 0;
	int hotspotPollCount = 0;
	int hotspotClientCount = 0;
	String hotspotClientHost;
	String[] missingPackages;
	Dialog ratingDialog;
	AdView adView;
	ImageButton closeAdButton;
	AdRequest adRequest;
	AdRequest backupAdRequest;
	InterstitialAd interstitialAd;
	int adRetryCount = 0;
	int interstitialRetryCount = 0;
	int bannerRetryCount = 0;
	int adPending = 0;
	int adShowCount = 0;
	int counterO = 0;
	int unusedCounter = 0;
	int exitFlag = 0;
	int interstitialLoaded = 0;
	int adUnitIdSet = 0;

	/** The drawer rows, by their string names; MenuItemClickListener acts on each position. */
	static final String[] MENU_ITEMS = {"ns_menu_saved", "ns_menu_disks", "ns_menu_settings", "ns_menu_desktop",
			"ns_menu_documents", "ns_menu_pictures", "ns_menu_music", "ns_menu_screenshot", "ns_menu_snapshot",
			"ns_menu_monitor", "ns_menu_lock", "ns_menu_logoff", "ns_menu_restart", "ns_menu_shutdown", "ns_menu_rate",
			"ns_menu_share", "ns_menu_more_apps", "ns_menu_guide", "ns_menu_feedback", "ns_menu_plus_one"};
	EditText searchField;
	DrawerToggleListener drawerToggle;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		ConnectionManager.setApplicationLanguage(this);
		setContentView(R.layout.activity_main);
		appContext = this;
		animationContext = this;
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		connectionChecker = new NetworkHelper(this);
		connectType = getConnectionType();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		AppState.password = prefs.getString("passwd_pref", "");
		AppState.hostAddress = prefs.getString(AppState.hotspotMode == 0 ? "auto_text" : "auto_text_hotspot", "blank");
		AppState.savedHost = AppState.hostAddress;
		lastDeviceName = prefs.getString("lastConnectedDeviceWithoutIP", getString(R.string.your_computer));
		// A non-numeric stored value would throw here; the default "2" selects the grid.
		viewMode = Integer.parseInt(prefs.getString("list_or_grid_pref", "2"));

		listView = (ListView) findViewById(R.id.fileList);
		gridView = (GridView) findViewById(R.id.fileGrid);
		diskGrid = (GridView) findViewById(R.id.diskGrid);
		emptyFilesLayout = (RelativeLayout) findViewById(R.id.EmptyFilesLayout);
		// phoneImageList points at whichever of the two views viewMode selects.
		phoneImageList = viewMode == 1 ? listView : gridView;
		listView.setOnItemClickListener(new ItemClickDelegate(this));
		gridView.setOnItemClickListener(new GridItemClickDelegate(this));
		listView.setOnItemLongClickListener(new PathLongClickListener(this));
		gridView.setOnItemLongClickListener(new FileLongClickListener(this));
		ImageButton multiSelectButton = (ImageButton) findViewById(R.id.multiSelectBtn);
		multiSelectButton.setOnClickListener(new MultiSelectToggleListener(this, multiSelectButton));
		findViewById(R.id.selectBtn).setOnClickListener(new SelectButtonListener(this));
		findViewById(R.id.newItemBtn).setOnClickListener(new NewItemClickListener(this));
		findViewById(R.id.emptyNewItemBtn).setOnClickListener(new EmptyNewItemClickListener(this));
		findViewById(R.id.PasteHere).setOnClickListener(new PasteShowListener(this));
		findViewById(R.id.pasteCancel).setOnClickListener(new PasteHideListener(this));
		diskGrid.setOnItemClickListener(new FileItemClickListener(this));

		ImageButton upButton = (ImageButton) findViewById(R.id.upBtn);
		upButton.setOnClickListener(new ClearBackgroundListener(this, upButton));
		upButton.setOnTouchListener(new ButtonTouchListener(this, upButton));
		findViewById(R.id.completePath).setOnClickListener(new ShowPathToastListener(this));
		findViewById(R.id.searchBtn).setOnClickListener(new OpenGridClickListener(this));
		selectAllButton = (ImageButton) findViewById(R.id.listGridBtn);
		selectAllButton.setOnClickListener(new ListGridToggleListener(this));
		// The toggle shows the icon of the mode it switches to: grid while in list mode, list
		// otherwise.
		selectAllButton.setImageResource(viewMode == 1 ? R.drawable.grid : R.drawable.list);
		questionButton = (ImageButton) findViewById(R.id.questionBtn);
		questionButton.setOnClickListener(new ActivityActionListener(this));
		searchField = (EditText) findViewById(R.id.searchField);
		searchField.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void afterTextChanged(Editable s) {
				// Typing while search is off changes nothing; toggleSearch sets searchMode before
				// the field becomes visible.
				if (searchMode == 1) {
					searchFiles(s.toString());
				}
			}
		});

		findViewById(R.id.wifiBtn).setOnClickListener(new WifiConnectListener(this));
		findViewById(R.id.connectBtn).setOnClickListener(new ConnectWaitListener(this));
		findViewById(R.id.findBtn).setOnClickListener(new OpenConnectionManagerListener(this));
		findViewById(R.id.homeSettingsBtn).setOnClickListener(new OpenSettingsListener(this));
		findViewById(R.id.settingsBtn).setOnClickListener(new SettingsOpenListener(this));
		findViewById(R.id.featuresBtn).setOnClickListener(new MainActivityClickListener(this));
		findViewById(R.id.hotspotBtn).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				vibrator.vibrate(80);
				// hotspotMode is set before the task starts, so later preference reads use the
				// hotspot keys.
				AppState.hotspotMode = 1;
				new HotspotStatusTask(MainActivity.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
		});
		findViewById(R.id.hotspotConnectBtn).setOnClickListener(new HotspotListener(this));

		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerList = (ListView) findViewById(R.id.left_drawer);
		menuItems = MENU_ITEMS;
		MenuAdapter menuAdapter = new MenuAdapter(this, this);
		for (String item : menuItems) {
			// Each label is looked up by its resource name at run time; every row gets the folder
			// icon.
			menuAdapter.addItem(new DrawerMenuItem(getResources().getIdentifier(item, "string", getPackageName()), R.drawable.folder));
		}
		drawerList.setAdapter(menuAdapter);
		drawerList.setOnItemClickListener(new MenuItemClickListener(this));
		drawerToggle = new DrawerToggleListener(this, this, drawerLayout);
		drawerLayout.setDrawerListener(drawerToggle);

		// The row layout is fixed here from viewMode; galleryitem is for the list and
		// galleryitem_grid for the grid.
		fileAdapter = new FileListAdapter(this, viewMode == 1 ? R.layout.galleryitem : R.layout.galleryitem_grid, R.drawable.folder);
		// The browser stays hidden until a listing arrives; the path bar shows the not-connected
		// text meanwhile.
		setViewsVisible(2);
		((TextView) findViewById(R.id.completePath)).setText(getString(R.string.not_connected_new));
		// with Wi-Fi off, WifiEnableTask turns it on and connects once the network is up
		if (((WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE)).isWifiEnabled()) {
			// With Wi-Fi already on, the saved host is tried at once.
			fetchRemoteListing(AppState.hostAddress, this);
		}
		new WifiEnableTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		// TimeoutTimer starts on every create; RetryTimer starts only while show_pop_up_flag holds
		// its default "1".
		new TimeoutTimer(this, 5000, 1000).start();
		if ("1".equals(prefs.getString("show_pop_up_flag", "1"))) {
			new RetryTimer(this, 60000, 1000).start();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A computer picked in ConnectionManager is connected on return.
		if (AppState.connectFlag == 1) {
			// Cleared first, so a later resume does not reconnect unless ConnectionManager sets
			// the flag again.
			AppState.connectFlag = 0;
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
			// Reads the host and device name again, because ConnectionManager saved a new choice
			// under the same keys onCreate uses.
			AppState.hostAddress = prefs.getString(AppState.hotspotMode == 0 ? "auto_text" : "auto_text_hotspot", "blank");
			AppState.savedHost = AppState.hostAddress;
			lastDeviceName = prefs.getString("lastConnectedDeviceWithoutIP", getString(R.string.your_computer));
			getActionBar().setTitle(lastDeviceName);
			fetchRemoteListing(AppState.hostAddress, this);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The action bar's home button toggles the drawer; every other item goes to the default
		// handling.
		if (item.getItemId() == android.R.id.home) {
			if (drawerLayout.isDrawerOpen(drawerList)) {
				drawerLayout.closeDrawer(drawerList);
			} else {
				drawerLayout.openDrawer(drawerList);
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onStart() {
		super.onStart();
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

	/** Sends a command to the computer and handles its reply in the given RemoteCommandTask mode. */
	void runTransferTask(String command, int mode) {
		// The command goes both to the task's constructor and to execute.
		new RemoteCommandTask(this, mode, command).execute(new String[] {command});
	}

	void sendCommand(String command, int mode) {
		runTransferTask(command, mode);
	}

	/** Connects to the computer at host and, once connected, shows its start folder. */
	void fetchRemoteListing(String host, Context context) {
		// hostAddress is updated before the check starts, so the task and later commands see the
		// new host.
		AppState.hostAddress = host;
		connectType = connectionChecker.getNetworkState();
		new ConnectionCheckTask(this, context, host).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/** Opens the session socket to the computer; 1 and connectionState 1 when it connects. */
	int connectSocket(String host, int port, int timeOut) {
		try {
			// Only one session socket is open at a time; the old one is closed before the new
			// connect.
			if (clientSocket != null) {
				clientSocket.close();
			}
			clientSocket = new Socket();
			// timeOut is in milliseconds. Any failure, including a refused or timed-out connect,
			// lands in the catch, and clientSocket is then left unconnected.
			clientSocket.connect(new InetSocketAddress(host, port), timeOut);
			AppState.connectionState = 1;
			AppState.sessionPending = 1;
			return 1;
		} catch (Exception e) {
			AppState.connectionState = 0;
			return 0;
		}
	}

	/** The probe: 1 when the computer at host answers "0|isAvailable!@#" with at least one byte. */
	int checkHostConnection(String host, int port, int timeOut) {
		// FancySettings.probe returns null when there is no answer.
		return FancySettings.probe(host, port, timeOut) != null ? 1 : 0;
	}

	int getConnectionType() {
		int type = connectionChecker.getNetworkState();
		// A state of 0 falls back to the type of the active network.
		return type == 0 ? connectionChecker.getActiveNetworkType() : type;
	}

	/** The computer sends UTF-16 little-endian: swaps each byte pair into big-endian order. */
	String swapCharPairs(String text) {
		// Swaps characters in pairs: "badc" gives "abcd". With an odd length, the last character
		// stays where it is.
		char[] c = text.toCharArray();
		for (int i = 0; i + 1 < c.length; i += 2) {
			char t = c[i];
			c[i] = c[i + 1];
			c[i + 1] = t;
		}
		return new String(c);
	}

	/** Joins each big-endian byte pair into one character; an unpaired last byte is dropped. */
	String decodeCharPairs(String text) {
		StringBuilder sb = new StringBuilder(text.length() / 2);
		for (int i = 0; i + 1 < text.length(); i += 2) {
			sb.append((char) ((text.charAt(i) << 8) | text.charAt(i + 1)));
		}
		return sb.toString();
	}

	/** 1 shows the empty-folder view with no entries; 0 hides it. */
	void refreshListView(int empty) {
		emptyFilesLayout.setVisibility(empty == 1 ? View.VISIBLE : View.GONE);
		if (empty == 1) {
			// rootListing is cleared too, so a later reloadFileList does not bring the old entries
			// back.
			rootListing = "";
			setEntries(new String[0]);
		}
	}

	/** Lists rootListing (or, with ansCount 1, the phone folder at currentPath), searched if a search is on. */
	void reloadFileList() {
		String[] entries;
		if (ansCount == 1) {
			// listFiles returns null for a missing or unreadable folder, which gives an empty
			// listing instead of a crash.
			File[] files = new File(currentPath).listFiles();
			entries = new String[files == null ? 0 : files.length];
			for (int i = 0; i < entries.length; i++) {
				// Phone files are encoded like the computer's entries, so sorting, search and
				// display work the same way: a folder "DCIM" becomes "0DCIM".
				entries[i] = (files[i].isDirectory() ? "0" : "1") + files[i].getName();
			}
		} else {
			// "".split would give one empty entry, which substring(1) in setEntries would reject,
			// so an empty listing is handled here.
			entries = rootListing.length() == 0 ? new String[0] : rootListing.split("<");
		}
		// An empty search text keeps every entry.
		if (searchMode == 1 && searchText.length() != 0) {
			entries = matching(entries, searchText);
		}
		setEntries(entries);
	}

	/** Folders first, then files, each by name whatever its case. */
	private void setEntries(String[] entries) {
		// Sorts in place before both arrays are built, so the adapter's positions match the sorted
		// order.
		java.util.Arrays.sort(entries, new CaseInsensitiveComparator(this));
		fileEntries = entries;
		displayNames = new String[entries.length];
		for (int i = 0; i < entries.length; i++) {
			// A shortcut entry carries three leading characters: "120Link.lnk" is shown as
			// "Link.lnk". Any other entry drops only its kind character, so "0Docs" is shown as
			// "Docs".
			displayNames[i] = entries[i].endsWith(".lnk") ? entries[i].substring(3) : entries[i].substring(1);
		}
		itemCount = entries.length;
		// The selection array is recreated to match the new entry count, so no old selection
		// remains.
		selectedItems = new boolean[entries.length];
		fileAdapter.notifyDataSetChanged();
	}

	private static String[] matching(String[] entries, String text) {
		ArrayList<String> found = new ArrayList<String>();
		for (String entry : entries) {
			// Shortcut names are compared without ".lnk", so typing "lnk" does not match every
			// shortcut. Both sides are lowercased in the default locale.
			String name = entry.endsWith(".lnk") ? entry.substring(3, entry.length() - 4) : entry.substring(1);
			if (name.toLowerCase(Locale.getDefault()).contains(text.toLowerCase(Locale.getDefault()))) {
				found.add(entry);
			}
		}
		return found.toArray(new String[0]);
	}

	/** Filters the current listing to names containing text; the adapter highlights the match. */
	void searchFiles(String text) {
		searchText = text;
		reloadFileList();
	}

	/** 1 shows the file browser (list or grid, as chosen); 2 hides it. */
	void setViewsVisible(int which) {
		// The disk grid is always hidden here; refreshFileView depends on this to leave the disk
		// list.
		diskGrid.setVisibility(View.GONE);
		if (which == 1) {
			if (viewMode == 1) {
				// The adapter is set on whichever view becomes visible, so switching modes moves
				// the listing over to it.
				listView.setAdapter(fileAdapter);
				listView.setVisibility(View.VISIBLE);
				gridView.setVisibility(View.GONE);
			} else {
				gridView.setAdapter(fileAdapter);
				gridView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			}
		} else {
			listView.setVisibility(View.GONE);
			gridView.setVisibility(View.GONE);
			emptyFilesLayout.setVisibility(View.GONE);
		}
	}

	/** Draws attention to the connect button while no computer is connected. */
	void startWaitAnimation() {
		findViewById(R.id.connectBtn).startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake_slow_slow));
	}

	/** Deletes the files directly in folder. */
	void clearFilesInDirectory(File folder) {
		// Only direct files are deleted; subfolders and their contents stay.
		File[] files = folder.listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.isFile()) {
					file.delete();
				}
			}
		}
	}

	/** A folder opens, a shortcut is followed, a file is downloaded and opened. */
	void onFileItemClick(AdapterView<?> parent, View view, int position, long id) {
		vibrator.vibrate(80);
		String entry = fileEntries[position];
		// Multi-select is checked first, so a tap then selects instead of opening.
		if (multiSelectMode == 1) {
			toggleSelection(position);
		} else if (entry.charAt(0) == '0') {
			// With currentPath "C:" and entry "0Users", the path becomes "C:\Users" and
			// "1C:\Users" is sent in mode 0.
			currentPath = currentPath + "\\" + entry.substring(1);
			runTransferTask("1" + currentPath, 0);
		} else if (entry.endsWith(".lnk")) {
			// A shortcut leaves currentPath unchanged; lnkFlag marks the following mode-0 reply as
			// coming from a shortcut.
			lnkFlag = 1;
			runTransferTask("1" + currentPath + "\\" + entry.substring(3), 0);
		} else if (entry.toLowerCase(Locale.getDefault()).endsWith(".exe")) {
			String path = currentPath + "\\" + entry.substring(1);
			new android.app.AlertDialog.Builder(this).setMessage(getString(R.string.run_on_computer) + " " + entry.substring(1) + "?")
					.setPositiveButton(R.string.ok1, new ConfirmActionListener(this, 1, "x", path))
					.setNegativeButton(R.string.cancel, new NoOpDialogListener(this)).show();
		} else {
			String name = entry.substring(1);
			// Any other file is downloaded with label "3" into the app folder, with the wait
			// dialog showing progress.
			connectionMode = 1;
			showWaitDialog("", "", 300, 290, 1);
			requestFileTransfer(currentPath + "\\" + name, name, getMimeType(name), "3");
		}
	}

	/** A disk was picked: back from the disk grid to the file views. */
	void refreshFileView() {
		backPending = 0;
		setViewsVisible(1);
	}

	/** The parent folder; above a drive's root, the disk list. */
	void navigateUp() {
		// Ignored when there is no session or a back is already pending.
		if (AppState.connectionState != 1 || backPending == 1) {
			return;
		}
		// "C:\Users\Docs" becomes "C:\Users", then "C:". With no backslash left, command "4" in
		// mode 3 asks for the disk list.
		int cut = currentPath.lastIndexOf("\\");
		if (cut == -1) {
			runTransferTask("4", 3);
		} else {
			currentPath = currentPath.substring(0, cut);
			runTransferTask("1" + currentPath, 0);
		}
	}

	/** Shows the search field, or hides it and lists the whole folder again. */
	void toggleSearch() {
		if (searchMode == 0) {
			// Opening the search only shows the field; the listing changes once text is typed.
			searchMode = 1;
			searchField.setVisibility(View.VISIBLE);
			searchField.requestFocus();
		} else {
			// Closing clears both the field and searchText before relisting, so the full folder
			// comes back.
			searchMode = 0;
			searchText = "";
			searchField.setText("");
			searchField.setVisibility(View.GONE);
			reloadFileList();
		}
	}

	/** A shortcut's icon: its target's kind ('0' folder) with the shortcut arrow. */
	void setFileIcon(ImageView icon, ImageView arrow, char kind) {
		// The arrow marks a shortcut; any kind other than '0' gets the unknown-file icon.
		icon.setImageResource(kind == '0' ? R.drawable.folder : R.drawable.unknown);
		arrow.setVisibility(View.VISIBLE);
	}

	/** The features popup, closed by its own button. */
	void animateFeatures() {
		featureDialog = FancySettings.dialog(this, R.layout.dialog_features);
		featureLayout = (LinearLayout) featureDialog.findViewById(R.id.featureLayout);
		featureDialog.findViewById(R.id.featureCloseBtn).setOnClickListener(new DismissPopupListener(this));
		featureDialog.show();
		// DelayTask type 2 runs once the popup is showing.
		runDelayTask(2);
	}

	void runDelayTask(int type) {
		new DelayTask(this, type).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	void runProbeTask(int delayed) {
		new ListItemProcessTask(this, delayed).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/** The saved computers, each probed in turn; a reachable one can be picked. */
	void showScanDialog(int width, int height, String[] entries) {
		scanLabels = new String[entries.length];
		for (int i = 0; i < entries.length; i++) {
			// Every label starts with '0' before any probe runs, and SmallConAdapter draws from
			// these strings.
			scanLabels[i] = "0" + entries[i];
		}
		Dialog dialog = FancySettings.dialog(this, R.layout.dialog_scan);
		smallConList = (ListView) dialog.findViewById(R.id.smallConList);
		smallConAdapter = new SmallConAdapter(this, scanLabels);
		smallConList.setAdapter(smallConAdapter);
		smallConList.setOnItemClickListener(new DeviceSelectListener(this, scanLabels, dialog));
		dialog.findViewById(R.id.scanNewBtn).setOnClickListener(new DialogConnectListener(this, dialog));
		dialog.show();
		// The probe walks the list from its first entry.
		scanIndex = 0;
		runProbeTask(0);
	}

	/** A message with one button; flag 1 opens ConnectionManager from it. */
	void showMessageDialog(String title, String message, int width, int height, int flag) {
		Dialog dialog = FancySettings.dialog(this, R.layout.fancy_message_dialog_latest);
		((TextView) dialog.findViewById(R.id.TitleName)).setText(title);
		((TextView) dialog.findViewById(R.id.MessageName)).setText(message);
		dialog.findViewById(R.id.canbtn).setOnClickListener(new DismissOrOpenManagerClickListener(this, dialog, flag));
		// Flag 1 also shows a restart button beside the dismiss button.
		if (flag == 1) {
			// not connected: the app can also start again, to connect again
			dialog.findViewById(R.id.restartBtn).setVisibility(View.VISIBLE);
			dialog.findViewById(R.id.restartBtn).setOnClickListener(new DismissRestartClickListener(this, dialog, 1));
		}
		dialog.show();
	}

	/** In multi-select, a tap adds the row to the selection or takes it out; transferList follows. */
	void toggleSelection(int position) {
		// Integer.valueOf makes remove drop the value instead of the element at that index.
		if (selectedIndices.contains(position)) {
			selectedIndices.remove(Integer.valueOf(position));
		} else {
			selectedIndices.add(position);
		}
		selectedPositions = new int[selectedIndices.size()];
		// transferList is rebuilt on every tap, in tap order. Tapping "0Docs" and then "1a.txt" in
		// "C:" gives "2C:\Docs>1C:\a.txt>".
		transferList = "";
		for (int i = 0; i < selectedPositions.length; i++) {
			selectedPositions[i] = selectedIndices.get(i);
			String entry = fileEntries[selectedPositions[i]];
			// stripShortcutPrefix removes a shortcut's two remaining flag characters, so the path
			// names the .lnk file itself.
			transferList += (entry.charAt(0) == '0' ? "2" : "1") + currentPath + "\\" + stripShortcutPrefix(entry.substring(1)) + ">";
		}
		fileAdapter.notifyDataSetChanged();
	}

	private Dialog menuDialog(String title, int mode, int labels) {
		Dialog dialog = FancySettings.dialog(this, R.layout.dialog_menu);
		((TextView) dialog.findViewById(R.id.menuTitle)).setText(title);
		((ListView) dialog.findViewById(R.id.menuList)).setAdapter(new IconListAdapter(this,
				new ArrayList<String>(java.util.Arrays.asList(getResources().getStringArray(labels))), mode));
		return dialog;
	}

	private static void listen(Dialog dialog, AdapterView.OnItemClickListener listener, View.OnClickListener cancel) {
		((ListView) dialog.findViewById(R.id.menuList)).setOnItemClickListener(listener);
		dialog.findViewById(R.id.menuCancel).setOnClickListener(cancel);
		dialog.show();
	}

	/** A folder's menu: copy, move, delete, rename, details. */
	void showItemDialog(String name) {
		Dialog dialog = menuDialog(name, 1, R.array.menu_item);
		listen(dialog, new FileMenuItemListener(this, dialog), new CancelButtonListener(this, dialog));
	}

	/** A file's menu; an image's starts with the wallpaper row. */
	void showFileMenu(String name) {
		String lower = name.toLowerCase(Locale.getDefault());
		// The extension check ignores case: "Photo.JPG" gets the image menu, and menuKind records
		// which menu is open.
		menuKind = lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png") || lower.endsWith(".bmp")
				|| lower.endsWith(".gif") ? 1 : 0;
		Dialog dialog = menuKind == 1 ? menuDialog(name, 3, R.array.menu_image) : menuDialog(name, 0, R.array.menu_file);
		listen(dialog, new FileActionItemListener(this, name, dialog), new CloseButtonListener(this, dialog));
	}

	/** A shortcut's menu: copy, move, delete, rename, details. */
	void showFolderMenu(String name) {
		Dialog dialog = menuDialog(name, 1, R.array.menu_item);
		listen(dialog, new FileActionListener(this, dialog), new CloseDialogClickListener(this, dialog));
	}

	/** The selection's menu: copy, move, delete, details; cancel or back leaves multi-select. */
	void showMultiActionDialog(String title) {
		Dialog dialog = menuDialog(title, 2, R.array.menu_multi);
		ImageButton selectButton = (ImageButton) findViewById(R.id.multiSelectBtn);
		dialog.setOnKeyListener(new ResetTransferKeyListener(this, selectButton, dialog));
		listen(dialog, new PasteOptionItemListener(this, dialog), new ResetTransferClickListener(this, selectButton, dialog));
	}

	/** Confirms a paste (1 copy, 2 move), a delete (3) or a details request (5) of transferList. */
	void showSkipOverwriteDialog(String title, String message, int width, int height, int mode) {
		skipOverwriteDialog = FancySettings.dialog(this, R.layout.dialog_skip_overwrite);
		Dialog d = skipOverwriteDialog;
		CheckBox skip = (CheckBox) d.findViewById(R.id.skipOverwriteCheck);
		// The skip choice starts from skip_overwrite_pref (true when unset) and is shown only for
		// copy (1) and move (2).
		skip.setChecked(PreferenceManager.getDefaultSharedPreferences(this).getBoolean("skip_overwrite_pref", true));
		skip.setVisibility(mode == 1 || mode == 2 ? View.VISIBLE : View.GONE);
		TextView running = (TextView) d.findViewById(R.id.overwriteRunning);
		// The title is picked by mode, so operation_titles needs an entry for every mode up to 5.
		running.setText(getResources().getStringArray(R.array.operation_titles)[mode]);
		ImageButton spinner = (ImageButton) d.findViewById(R.id.imagewait3);
		Button ok = (Button) d.findViewById(R.id.skipOverwriteOk);
		Button retry = (Button) d.findViewById(R.id.skipOverwriteRetry);
		Button cancel = (Button) d.findViewById(R.id.skipOverwriteCancel);
		ok.setOnClickListener(new SkipOverwriteClickListener(this, skip, PreferenceManager.getDefaultSharedPreferences(this).edit(),
				mode, ok, (TextView) d.findViewById(R.id.skipOverwriteWarning), retry, cancel, running, spinner,
				(TextView) d.findViewById(R.id.skipOverwriteInfo)));
		retry.setOnClickListener(new RetryClickListener(this, spinner));
		cancel.setOnClickListener(new DismissClickListener(this));
		d.findViewById(R.id.skipOverwriteClose).setOnClickListener(new VibrateDismissClickListener(this, d));
		d.show();
	}

	/** The name dialog: mode 1 keeps the extension after the typed name, mode 2 does not. */
	void showRenameDialog(String list, String name, String extension, int width, int mode) {
		Dialog dialog = FancySettings.dialog(this, R.layout.dialog_input);
		((TextView) dialog.findViewById(R.id.inputTitle)).setText(getString(R.string.rename) + extension);
		EditText input = (EditText) dialog.findViewById(R.id.inputText);
		input.setText(name);
		// Names are filtered as typed; filterNameInput marks that the filter is attached.
		input.addTextChangedListener(new SpecialCharacterFilterWatcher(this, input));
		filterNameInput = 1;
		// The listener gets currentPath as it is now, so the rename acts on the folder that was
		// open when the dialog opened.
		dialog.findViewById(R.id.inputOk).setOnClickListener(new NameInputSubmitListener(this, input, mode, list, currentPath, extension, dialog));
		dialog.findViewById(R.id.inputCancel).setOnClickListener(new DismissDialogListener(this, dialog));
		dialog.show();
	}

	/** New folder or new file in the current folder. */
	void showNewFolderDialog(String title, String message, int width, int height, int flag) {
		Dialog dialog = FancySettings.dialog(this, R.layout.dialog_new_item);
		Button folder = (Button) dialog.findViewById(R.id.newFolderBtn);
		Button file = (Button) dialog.findViewById(R.id.newFileBtn);
		EditText input = (EditText) dialog.findViewById(R.id.newItemName);
		Button ok = (Button) dialog.findViewById(R.id.newItemOk);
		Button cancel = (Button) dialog.findViewById(R.id.newItemCancel);
		input.addTextChangedListener(new SpecialCharacterFilterWatcher(this, input));
		filterNameInput = 1;
		// The folder and file buttons get the same views, so either one can show the name input.
		folder.setOnClickListener(new ShowFolderInputClickListener(this, folder, file, input, ok, cancel));
		file.setOnClickListener(new ShowFileInputClickListener(this, folder, file, input, ok, cancel));
		ok.setOnClickListener(new CreateItemClickListener(this, input, dialog));
		cancel.setOnClickListener(new SilentDismissClickListener(this, dialog));
		dialog.show();
	}

	/** The details the computer sent ("5", status, then lines ended by '<'). */
	void showFileDetails(String reply, String unused, String fileName, int state) {
		new android.app.AlertDialog.Builder(this).setTitle(fileName)
				.setMessage(reply.substring(2).replace('<', '\n').trim())
				.setPositiveButton(R.string.ok1, new CloseDialogListener(this)).show();
	}

	/**
	 * The body of an "h" command for the items of list ('1' file or '2' folder, path, '>'):
	 * mode, the skip (1) or overwrite (2) flag, the destination folder, '<', then the items.
	 */
	String buildTransferCommand(String list, String path, String flag, int mode) {
		// Mode 1, flag "1", path "D:\X" and list "1C:\a.txt>" give "11D:\X<1C:\a.txt>".
		// executeCommand expects this body after the leading "h".
		return mode + flag + path + "<" + list;
	}

	/**
	 * Checks a copy or move before it is sent: {"0", command} when an item would go into its own
	 * folder (a copy) or a folder into itself, to warn; for a move, items already in the
	 * destination are left out, and {"1", "h"} means nothing is left to move.
	 */
	String[] executeCommand(String command) {
		// charAt(1) is the mode and charAt(2) the flag, so the destination starts at index 3 and
		// ends at the first '<'.
		char mode = command.charAt(1);
		String destination = command.substring(3, command.indexOf('<'));
		String kept = "";
		for (String item : command.substring(command.indexOf('<') + 1).split(">")) {
			// Items shorter than two characters have no path and are skipped.
			if (item.length() < 2) {
				continue;
			}
			String source = item.substring(1);
			// A path with no backslash has an empty parent.
			String parent = source.substring(0, Math.max(source.lastIndexOf('\\'), 0));
			// Blocks a folder into itself or into any folder below it: "2D:\X" with destination
			// "D:\X\Sub" returns {"0", command}.
			boolean intoItself = item.charAt(0) == '2' && (destination.equals(source) || destination.startsWith(source + "\\"));
			// A copy with an item whose parent is the destination also returns "0" at once, so for
			// a copy the kept list below always equals the full list.
			if (intoItself || (mode == '1' && parent.equals(destination))) {
				return new String[] {"0", command};
			}
			// For a move, "h21D:\X<1D:\X\a.txt>1C:\b.txt>" keeps only "1C:\b.txt>", since a.txt is
			// already in D:\X.
			if (!parent.equals(destination)) {
				kept += item + ">";
			}
		}
		if (kept.length() == 0) {
			// Every item was already in place, so the bare "h" tells the caller there is nothing
			// to move.
			return new String[] {"1", "h"};
		}
		return new String[] {"1", command.substring(0, command.indexOf('<') + 1) + kept};
	}

	void exitMultiSelect() {
		multiSelectMode = 0;
		// Both selection arrays are set to null, and the adapter redraws with nothing selected.
		selectedIndices = null;
		selectedPositions = null;
		fileAdapter.notifyDataSetChanged();
		((ImageButton) findViewById(R.id.multiSelectBtn)).setImageResource(R.drawable.transfer);
	}

	/** A shortcut's name without its two flag characters: "20Link.lnk" gives "Link.lnk". */
	String stripShortcutPrefix(String name) {
		// A name of two characters or fewer is returned unchanged, even when it ends in ".lnk".
		return name.endsWith(".lnk") && name.length() > 2 ? name.substring(2) : name;
	}

	/** The name without the characters Windows refuses in file names. */
	String sanitizeFileName(String name) {
		// Removes \ / : * ? " < > |, so "a:b?.txt" becomes "ab.txt".
		return name.replaceAll("[\\\\/:*?\"<>|]", "");
	}

	/**
	 * Asks the computer to send remotePath (label "3" a file, "9" a new screenshot, "k") to this
	 * phone's file server; it arrives as localName in the app's folder and DownloadTask acts on it.
	 */
	void requestFileTransfer(String remotePath, String localName, String mime, String command) {
		File folder = new File(Environment.getExternalStorageDirectory(), appFolder);
		// mkdirs returns false when the folder already exists; that result is not needed.
		folder.mkdirs();
		// Backslashes are removed from the local name, so the file stays directly in the app
		// folder.
		destinationPath = new File(folder, localName.replace("\\", "")).getPath();
		fileMime = mime;
		sourcePath = remotePath;
		sourceLabel = command;
		// The phone's address as seen from the computer on this session; the computer connects
		// back to it, which needs clientSocket to be connected.
		sourceHost = clientSocket.getLocalAddress().getHostAddress();
		// The completion flags are reset before the tasks start, so they cannot see a finished
		// state left by the previous file.
		transferActive = 0;
		completedFlag = 0;
		AppState.downloadDone = 0;
		if (!fileServerStarted) {
			fileServerStarted = true;
			new RefreshTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
		uploadFlag = 1;
		new DownloadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		String cacheSize = PreferenceManager.getDefaultSharedPreferences(this).getString("cache_size_pref", "307200");
		// The command is: label, '<', the cache size preference (default "307200"), '?', the
		// remote path, '<', this phone's address, '>', and the transfer port.
		runTransferTask(sourceLabel + "<" + cacheSize + "?" + sourcePath + "<" + sourceHost + ">" + transferPort, 2);
	}

	/**
	 * The phone's file server: takes one file on transferPort (its size as decimal text and a
	 * newline, then its bytes) into destinationPath, reporting progress as it comes.
	 */
	void runFileServer() {
		try {
			serverSocket = new ServerSocket();
			// Set before bind, so a rebind soon after closeSockets is not refused while the old
			// port is still held.
			serverSocket.setReuseAddress(true);
			serverSocket.bind(new InetSocketAddress(transferPort));
			// Binding can take time; if the activity is already finishing, the socket closes
			// instead of blocking in accept.
			if (isFinishing()) {
				serverSocket.close();
				return;
			}
			// Blocks until the computer connects; only one connection is taken per call.
			transferSocket = serverSocket.accept();
			InputStream in = transferSocket.getInputStream();
			StringBuilder header = new StringBuilder();
			// The header is read one byte at a time up to the newline: "20000\n" gives 20000. Text
			// that is not a number throws into the catch below.
			for (int c = in.read(); c != '\n' && c != -1; c = in.read()) {
				header.append((char) c);
			}
			expectedSize = Long.parseLong(header.toString().trim());
			long total = 0;
			byte[] buffer = new byte[8192];
			try (java.io.FileOutputStream out = new java.io.FileOutputStream(destinationPath)) {
				// Stops at end of stream, on a zero-length read, or once total reaches
				// expectedSize. For 20000 bytes the reads are 8192, 8192 and 3616, and no
				// end-of-stream read is needed.
				for (int n = in.read(buffer); n > 0; n = total < expectedSize ? in.read(buffer) : -1) {
					out.write(buffer, 0, n);
					total += n;
					lastReadCount = n;
					// Each chunk posts a progress update to the UI thread.
					runOnUiThread(new BufferProgressRunnable(this));
				}
			}
			// Set even when the stream ended early; bytesTotal then holds less than expectedSize.
			completedFlag = 1;
			bytesTotal = total;
			filesReceived++;
			// RemoteCommandTasks share secondProgressDialog: the size check waits until the
			// request's own reply has been handled, or that reply would take the check's dialog
			// and the check's reply would be dropped. Thread.sleep waits in real time, which the
			// reply needs; under Robolectric SystemClock.sleep only moves its clock on.
			for (int wait = 0; wait < 100 && secondProgressDialog != null; wait++) {
				// At most 100 waits of 50 ms, about 5 s, and then the size check goes ahead
				// anyway.
				Thread.sleep(50);
			}
			runOnUiThread(new FileSizeRunnable(this));
		} catch (Exception e) {
			// Any failure ends the server quietly, including a socket closed by closeSockets,
			// which makes a blocked accept throw.
			if (!isFinishing()) {
				SystemClock.sleep(500);
			}
		}
	}

	/** Closes the file server's sockets. */
	void closeSockets() {
		try {
			if (transferSocket != null) {
				// Both sockets are closed, each only if it exists; an IOException on the first
				// skips the second.
				transferSocket.close();
			}
			if (serverSocket != null) {
				serverSocket.close();
			}
		} catch (IOException e) {
			// already closed
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the transfer sockets when the activity is destroyed, so a waiting accept ends.
		closeSockets();
	}

	String getMimeType(String name) {
		String mime = java.net.URLConnection.guessContentTypeFromName(name);
		return mime == null ? "*/*" : mime;
	}

	/** A received image is handed to the media scanner; the download then counts as done. */
	void notifyMediaScan() {
		if (mediaScanNeeded == 1) {
			// The scan runs only when mediaScanNeeded is 1; downloadDone is set either way.
			sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(destinationPath))));
		}
		AppState.downloadDone = 1;
	}

	/** Downloads the file in transferList for the cache, e-mail or share row that set its flag. */
	void sendImageFile() {
		connectionMode = 0;
		// transferList is used whole as the remote path, and the text after its last backslash
		// becomes the local name.
		String name = transferList.substring(transferList.lastIndexOf("\\") + 1);
		showWaitDialog("", "", 300, 290, 1);
		requestFileTransfer(transferList, name, getMimeType(name), "3");
	}

	void emailFile(String path) {
		Intent email = new Intent(Intent.ACTION_SEND);
		// Uses fileMime from the most recent requestFileTransfer, so it should follow that
		// download.
		email.setType(fileMime);
		email.putExtra(Intent.EXTRA_SUBJECT, new File(path).getName());
		email.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
		startActivity(Intent.createChooser(email, getString(R.string.send_by_email)));
	}

	void shareFile(String path) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType(fileMime);
		share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
		startActivity(Intent.createChooser(share, getString(R.string.share)));
	}

	/** "NN% buffered..." while a file comes; back cancels the transfer. */
	void showWaitDialog(String title, String message, int width, int height, int flag) {
		waitDialog = FancySettings.dialog(this, R.layout.dialog_wait);
		waitTimeText = (TextView) waitDialog.findViewById(R.id.waitTimeText);
		// Starts at 0% each time; the key listener lets back cancel the transfer.
		waitTimeText.setText("0% buffered...");
		waitDialog.setOnKeyListener(new CancelKeyListener(this));
		waitDialog.show();
	}

	void showProgressDialog(String title, String message, int width, int height, int flag) {
		showWaitDialog(title, message, width, height, flag);
	}

	/** The received image, with refresh, open, received files and close. */
	void showScreenshotDialog(String path) {
		screenshotDialog = FancySettings.dialog(this, R.layout.dialog_screenshot);
		((ImageView) screenshotDialog.findViewById(R.id.screenshotImage)).setImageBitmap(BitmapFactory.decodeFile(path));
		screenshotDialog.findViewById(R.id.screenshotRefresh).setOnClickListener(new ImageRequestClickListener(this));
		screenshotDialog.findViewById(R.id.screenshotOpen).setOnClickListener(new ImageOpenClickListener(this, path));
		screenshotDialog.findViewById(R.id.screenshotFiles).setOnClickListener(new ResetPathClickListener(this, screenshotDialog));
		screenshotDialog.findViewById(R.id.screenshotClose).setOnClickListener(new ResetDismissClickListener(this));
		screenshotDialog.setOnKeyListener(new BackKeyDismissListener(this));
		// Both flags are set before show, so listeners reading them see the dialog as open.
		AppState.screenshotFlag = 1;
		AppState.dialogOpen = 1;
		screenshotDialog.show();
	}

	/** Asks before a command that acts on the computer; OK sends it in the given mode. */
	void showConfirmDialog(String command, int mode, String message) {
		new android.app.AlertDialog.Builder(this).setMessage(message)
				.setPositiveButton(R.string.ok1, new ConfirmNameListener(this, command, mode))
				.setNegativeButton(R.string.cancel, new CancelDialogListener(this)).show();
	}

	/** After a file came: asks the computer for its size, to check it (mode 5). */
	void requestSizeCheck() {
		// Mode 5 handles the reply that carries the computer's size for the file just received.
		runTransferTask("s" + sourcePath, 5);
	}

	/** The phone's hotspot clients, from its ARP table. */
	String arpTablePath = "/proc/net/arp";

	/** Reads the hotspot clients off the UI thread, hands them to HotspotClientListCallback, then connects. */
	void runLoadTask() {
		// currentDevice keeps the host that was in use when the search started.
		AppState.currentDevice = AppState.hostAddress;
		new Thread(new Runnable() {
			public void run() {
				// The ARP file is read off the UI thread, and the results are posted back before
				// any views change.
				final ArrayList<InfoItem> clients = hotspotClients();
				runOnUiThread(new Runnable() {
					public void run() {
						// Cleared before the callback, so a new search can start from it.
						hotspotSearchStarted = 0;
						new HotspotClientListCallback(MainActivity.this).onItemsLoaded(clients);
						new HotspotClientCheckTask(MainActivity.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					}
				});
			}
		}).start();
	}

	/** Each complete ARP entry: its address, hardware address and device. */
	ArrayList<InfoItem> hotspotClients() {
		ArrayList<InfoItem> clients = new ArrayList<InfoItem>();
		try (java.io.BufferedReader arp = new java.io.BufferedReader(new java.io.FileReader(arpTablePath))) {
			// Skips the header row.
			arp.readLine();
			for (String line = arp.readLine(); line != null; line = arp.readLine()) {
				String[] f = line.trim().split("\\s+");
				// Columns are address, hardware type, flags, hardware address, mask and device.
				// Flags "0x0" mark an incomplete entry, which is left out.
				if (f.length >= 6 && !f[2].equals("0x0")) {
					clients.add(new InfoItem(f[0], f[3], f[5], true));
				}
			}
		} catch (IOException e) {
			// no table: no clients
		}
		return clients;
	}

	/** While HotspotClientCheckTask waits, the hotspot clients are read again. */
	void checkHotspotClients() {
		ArrayList<InfoItem> clients = hotspotClients();
		// An empty read is not passed on, so the last client list stays shown.
		if (!clients.isEmpty()) {
			new HotspotClientListCallback(this).onItemsLoaded(clients);
		}
	}

	/** Mobile data on or off, where the device lets an app do it. */
	void setMobileDataEnabled(boolean enabled) {
		try {
			ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
			// Called by reflection because setMobileDataEnabled is not part of the public
			// ConnectivityManager API.
			ConnectivityManager.class.getMethod("setMobileDataEnabled", boolean.class).invoke(cm, enabled);
		} catch (Exception e) {
			// not offered: left as it is
		}
	}

	/** The share list; a row shares the app's store link. */
	void showShareAppDialog() {
		Dialog dialog = FancySettings.shareDialog(this, loadAppLink(1));
		dialog.findViewById(R.id.shareClose).setOnClickListener(new ShareCloseListener(this, dialog));
		dialog.show();
	}

	/** This app's store link: 1 the page, 2 the package name. */
	String loadAppLink(int kind) {
		return FancySettings.storeLink(this, storeName, kind);
	}

	/** As loadAppLink, with 3 for the package name. */
	String getAppInfo(int kind) {
		// Kind 3 maps to 2; 1 and 2 pass through unchanged.
		return loadAppLink(kind == 3 ? 2 : kind);
	}

	/** The list without repeats, each kept where it first stands. */
	ArrayList<String> removeDuplicates(ArrayList<String> list) {
		// [a, b, a, c] gives [a, b, c]; the LinkedHashSet keeps the order in which entries first
		// appear.
		return new ArrayList<String>(new java.util.LinkedHashSet<String>(list));
	}

	/** Asks for a rating: rate opens the store, no shows the sad face and closes. */
	void showRatingDialog() {
		// No dialog is built once the activity is finishing, since its window could no longer be
		// shown.
		if (isFinishing()) {
			return;
		}
		ratingDialog = FancySettings.dialog(this, R.layout.dialog_rating);
		ratingContext = this;
		ratingLayout = (LinearLayout) ratingDialog.findViewById(R.id.ratingLayout);
		ratingDialog.findViewById(R.id.rateBtn).setOnClickListener(new RateAppClickListener(this));
		ratingDialog.findViewById(R.id.rateNoBtn).setOnClickListener(new InfoDismissClickListener(this));
		ratingDialog.show();
	}

	/** The banner (AdBannerListener), the home page's banner (AdLoadListener) and the interstitial. */
	void initAds() {
		adView = (AdView) findViewById(R.id.mainAd);
		closeAdButton = (ImageButton) findViewById(R.id.closeAdBtn);
		closeAdButton.setOnClickListener(new HideAdClickListener(this));
		adView.setOnClickListener(new HideOverlayClickListener(this));
		// adRequest is kept, and loadHomeAd reuses it, so initAds must run first.
		adRequest = new AdRequest.Builder().build();
		adView.setAdListener(new AdBannerListener(this));
		adView.loadAd(adRequest);
		interstitialAd = new InterstitialAd(this);
		new InterstitialLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	String getInterstitialId() {
		return "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	}

	/** Once the interstitial's unit is set, kind 2 loads the home page's banner. */
	void loadHomeAd(int kind) {
		if (kind == 2) {
			final AdView homeAd = (AdView) findViewById(R.id.homeAd);
			final ImageButton homeAdClose = (ImageButton) findViewById(R.id.homeAdClose);
			// Closing hides both the banner and its close button.
			homeAdClose.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					homeAd.setVisibility(View.GONE);
					homeAdClose.setVisibility(View.GONE);
				}
			});
			homeAd.setAdListener(new AdLoadListener(this, homeAdClose, homeAd, adRequest));
			homeAd.loadAd(adRequest);
		}
	}

	/** On the first run, once, the guide opens. */
	void onFirstRun() {
		// wifiStarted serves as the once-guard here. The guide opens only while
		// initialGuideCompletedFlag is not "1".
		if (wifiStarted != 1 && !"1".equals(PreferenceManager.getDefaultSharedPreferences(this).getString("initialGuideCompletedFlag", "0"))) {
			wifiStarted = 1;
			startActivity(new Intent(this, ShowGuidePage.class));
		}
	}

	/** Leaves the app after "Press BACK to exit." has had its time (ExitTask). */
	void handleBackExit() {
		Toast.makeText(this, getString(R.string.exiting), Toast.LENGTH_SHORT).show();
		// ExitTask runs after the toast; onBackPressed reads exitFlag to decide whether to finish.
		new ExitTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/** Counts the exits that could have shown the interstitial. */
	void incrementAdCounter() {
		adShowCount++;
	}

	/** The store page of the maker's app number code. */
	void openStorePage(int code) {
		// The code is appended to the package name, and the market: scheme opens that app's store
		// page.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.exampledev.app" + code)));
	}

	/** The numbers of the maker's apps that this phone does not have yet. */
	void findMissingApps() {
		ArrayList<String> missing = new ArrayList<String>();
		// Codes run from 1 to the number of app titles, and code n pairs with title n-1.
		for (int code = 1; code <= getResources().getStringArray(R.array.app_titles).length; code++) {
			try {
				// An installed package returns normally and is skipped; only NameNotFoundException
				// marks it as missing.
				getPackageManager().getPackageInfo("com.exampledev.app" + code, 0);
			} catch (android.content.pm.PackageManager.NameNotFoundException e) {
				missing.add(String.valueOf(code));
			}
		}
		missingPackages = missing.toArray(new String[0]);
	}

	/**
	 * Back: closes the drawer; else shows a loaded interstitial, whose closing leads out; after
	 * "Press BACK to exit." leaves; else asks in the exit dialog, which lists the maker's apps.
	 */
	@Override
	public void onBackPressed() {
		// Checked in order: the drawer, then a pending exit, then a loaded interstitial, then the
		// exit dialog.
		if (drawerLayout.isDrawerOpen(drawerList)) {
			drawerLayout.closeDrawer(drawerList);
		} else if (exitFlag == 1) {
			// The transfer sockets are closed before finishing, so runFileServer leaves accept.
			closeSockets();
			finish();
		} else if (interstitialAd != null && interstitialAd.isLoaded()) {
			// adPending marks that the interstitial's closing should lead out of the app.
			adPending = 1;
			interstitialAd.show();
		} else {
			final Dialog dialog = FancySettings.dialog(this, R.layout.dialog_exit);
			// missingPackages is refreshed each time, so apps installed since then drop out of the
			// list.
			findMissingApps();
			String[] titles = getResources().getStringArray(R.array.app_titles);
			ArrayList<String> rows = new ArrayList<String>();
			// Rows follow missingPackages in code order, with one title for each code.
			for (String code : missingPackages) {
				rows.add(titles[Integer.parseInt(code) - 1]);
			}
			ListView apps = (ListView) dialog.findViewById(R.id.exitApps);
			apps.setAdapter(new android.widget.ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
			apps.setOnItemClickListener(new ItemSelectListener(this));
			// The yes and no buttons share one listener class; 1 leaves the app and 0 stays.
			dialog.findViewById(R.id.exitYes).setOnClickListener(new DialogExitListener(this, dialog, 1));
			dialog.findViewById(R.id.exitNo).setOnClickListener(new DialogExitListener(this, dialog, 0));
			dialog.setOnKeyListener(new BackKeyListener(this, dialog));
			dialog.show();
		}
	}
}
