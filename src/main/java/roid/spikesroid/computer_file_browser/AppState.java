/*
 * Static fields that activities and background tasks read and write directly to pass state between
 * screens for as long as the process lives. Ints act as 0/1 flags. Several strings start as the
 * literal "blank" to mean not yet set.
 */
package roid.spikesroid.computer_file_browser;

import java.net.DatagramSocket;
import java.net.Socket;

/**
 * State shared by the app's screens and tasks, held statically for the life of the process.
 */
public class AppState {
	/** The discovery socket of the last scan (UdpScanTask). */
	public static DatagramSocket activeSocket = null;
	/** The session socket to the computer, and 1 while a session waits to be closed for a new password. */
	public static Socket sessionSocket = null;
	public static int sessionPending = 0;

	/** 1 while the computer is connected. */
	public static int connectionState = 0;
	/** 1 while the phone's hotspot is in use. */
	public static int hotspotMode = 0;
	public static int hotspotEnabledByApp = 0;
	public static int mobileDataEnabledByApp = 0;
	public static int hostReachable = 0;
	public static int connectFlag = 0;
	/**
	 * FancySettings.onCreate sees 1 here, sets it back to 0 and opens the cache-size setting, but
	 * only when settingsRequested is not also 1.
	 */
	public static int connectStage = 0;

	/**
	 * HotspotClientCheckTask reads a currentDevice of "blank" as no device chosen and opens
	 * ConnectionManager instead of fetching a listing.
	 */
	public static String autoText = "blank";
	public static String selectedIp = null;
	public static String hostAddress = "blank";
	public static String savedHost = "blank";
	public static String currentDevice = "blank";
	public static String lastConnectedHost = null;
	public static int manualIpSet = 0;
	public static String password = "";
	public static String resumeArgument = "";
	public static String pendingPath = "";

	public static int maxRetries = 3;
	public static int maxAdRetries = 3;
	public static int maxSettingsAdRetries = 3;

	public static String notificationState = "1";
	public static String languageCode = null;
	public static int restartRequired = 0;
	public static int settingsPending = 0;
	/**
	 * FancySettings.onCreate checks this before connectStage: on 1 it clears it and opens the
	 * password setting, leaving connectStage for a later visit.
	 */
	public static int settingsRequested = 0;
	public static int dialogOpen = 0;
	public static int downloadDone = 0;
	public static int transferFlag = 0;
	public static int screenshotFlag = 0;
}
