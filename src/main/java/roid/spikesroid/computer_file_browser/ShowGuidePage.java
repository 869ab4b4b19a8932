package roid.spikesroid.computer_file_browser;

import android.app.Activity;

/**
 * The guide: seven TutorialPageFragment pages.
 */
public class ShowGuidePage extends Activity {
}
