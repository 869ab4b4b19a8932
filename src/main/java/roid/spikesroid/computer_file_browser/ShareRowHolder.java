/*
 * Caches a share row's title view in the row tag for ShareAdapter.
 */
package roid.spikesroid.computer_file_browser;

import android.widget.TextView;

class ShareRowHolder {
	TextView   title;
}
