package roid.spikesroid.computer_file_browser;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Vibrator;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.j;
import com.google.android.gms.plus.PlusOneButton;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The launcher: the home page, the computer's file browser, the drawer menu and their dialogs.
 */
public class MainActivity extends Activity {
	Context appContext;
	Vibrator vibrator;
	NetworkHelper connectionChecker;
	int connectType = 0;
	int controlPort = 6161;
	int transferPort = 51002;
	int initialCheckDone = 0;
	int firstRunFlag = 0;
	int wifiReadyFlag = 0;
	int wifiStarted = 0;
	long timeoutInterval = 1000;
	String appFolder = "ComputerFileBrowser";
	String resultUrl = null;
	String storeName = "google";
	String lastDeviceName;
	String[] menuItems;

	Socket clientSocket;
	ServerSocket serverSocket;
	Socket transferSocket;
	ProgressDialog progressDialog;
	ProgressDialog secondProgressDialog;
	ProgressDialog waitDialog;

	// browsing
	String currentPath = "";
	String currentPrefix = "";
	String rootListing = "";
	String[] fileEntries = new String[0];
	String[] displayNames = new String[0];
	String[] spareLabels;
	int itemCount = 0;
	int emptyFlag = 0;
	int lnkFlag = 0;
	int flagU = 0;
	int backPending = 0;
	int viewMode = 2;
	int searchMode = 0;
	String searchText = "";
	int counterCo = 0;
	int counterCp = 0;
	int counterCq = 0;
	int pendingNavigation = 0;
	HashMap thumbnailCache;
	FileListAdapter2 fileAdapter;
	DiskListAdapter fileSorter;
	ListView listView;
	GridView gridView;
	GridView diskGrid;
	ImageButton selectAllButton;
	RelativeLayout emptyFilesLayout;
	View phoneImageList;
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
	Context unusedContext;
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
	int multiSelectMode = 0;
	boolean[] selectedItems;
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
	int connectionMode = 0;
	int completedFlag = 0;
	long bytesTotal = 0;
	long expectedSize = 0;
	long transferActive = 0;
	int lastReadCount = 0;
	int filesReceived = 0;
	double fileSizeMb = 0;
	int guideShown = 0;
	String cachedText = "";
	TextView waitTimeText;
	Dialog screenshotDialog;

	// hotspot, rating, ads
	int counterCA = 0;
	int counterCn = 0;
	int counterCz = 0;
	String cacheHash;
	String[] missingPackages;
	Dialog ratingDialog;
	AdView adView;
	ImageButton closeAdButton;
	d_2 adRequest;
	d_2 backupAdRequest;
	j interstitialAd;
	int adRetryCount = 0;
	int pendingOpO = 0;
	int pendingOpP = 0;
	int adPending = 0;
	int adShowCount = 0;
	int counterO = 0;
	int unusedCounter = 0;
	int exitFlag = 0;
	int flagAv = 0;
	int flagAw = 0;

	ActionBar g() {
		return new ActionBar(getActionBar());
	}

	void d() {
		invalidateOptionsMenu();
	}

	void runTransferTask(String command, int mode) {
	}

	void sendCommand(String command, int mode) {
		runTransferTask(command, mode);
	}

	void fetchRemoteListing(String host, Context context) {
	}

	int connectSocket(String host, int port, int timeOut) {
		return 0;
	}

	int checkHostConnection(String host, int port, int timeOut) {
		return 0;
	}

	int getConnectionType() {
		return 0;
	}

	String swapCharPairs(String text) {
		return text;
	}

	String decodeCharPairs(String text) {
		return text;
	}

	void refreshListView(int empty) {
	}

	void reloadFileList() {
	}

	void searchFiles(String text) {
	}

	void setViewsVisible(int which) {
	}

	void startWaitAnimation() {
	}

	void clearFilesInDirectory(File folder) {
	}

	void checkUpdates() {
	}

	void onFileItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	void refreshFileView() {
	}

	void navigateUp() {
	}

	void toggleSearch() {
	}

	void setFileIcon(ImageView icon, ImageView arrow, char kind) {
	}

	void animateFeatures() {
	}

	void runScanTask(int type) {
	}

	void runDeleteTask(int delayed) {
	}

	void showScanDialog(int width, int height, String[] entries) {
	}

	void showMessageDialog(String title, String message, int width, int height, int flag) {
	}

	void showItemDialog(String name) {
	}

	void showFileMenu(String name) {
	}

	void showFolderMenu(String name) {
	}

	void showMultiActionDialog(String title) {
	}

	void showSkipOverwriteDialog(String title, String message, int width, int height, int mode) {
	}

	void showRenameDialog(String list, String name, String extension, int width, int height) {
	}

	void showNewFolderDialog(String title, String message, int width, int height, int flag) {
	}

	void showFileDetails(String reply, String unused, String fileName, int state) {
	}

	String buildTransferCommand(String list, String path, String flag, int mode) {
		return "";
	}

	String[] executeCommand(String command) {
		return commandResult;
	}

	void exitMultiSelect() {
	}

	String stripShortcutPrefix(String name) {
		return name;
	}

	String sanitizeFileName(String name) {
		return name;
	}

	void requestFileTransfer(String remotePath, String localName, String mime, String command) {
	}

	void runFileServer() {
	}

	void closeSockets() {
	}

	String getMimeType(String name) {
		return null;
	}

	void notifyMediaScan() {
	}

	void sendImageFile() {
	}

	void emailFile(String path) {
	}

	void shareFile(String path) {
	}

	void showWaitDialog(String title, String message, int width, int height, int flag) {
	}

	void showProgressDialog(String title, String message, int width, int height, int flag) {
	}

	void showScreenshotDialog(String path) {
	}

	void showConfirmDialog(String command, int mode, String message) {
	}

	void runCleanupTask() {
	}

	void runLoadTask() {
	}

	void setMobileDataEnabled(boolean enabled) {
	}

	void showShareAppDialog() {
	}

	String loadAppLink(int kind) {
		return null;
	}

	String getAppInfo(int kind) {
		return loadAppLink(kind);
	}

	ArrayList<String> removeDuplicates(ArrayList<String> list) {
		return list;
	}

	void showRatingDialog() {
	}

	void initAds() {
	}

	String getInterstitialId() {
		return null;
	}

	void verifyAdUnit(int kind) {
	}

	void onFirstRun() {
	}

	void handleBackExit() {
	}

	void incrementAdCounter() {
	}

	void openStorePage(int kind) {
	}

	void runBackgroundCheck() {
	}
}
