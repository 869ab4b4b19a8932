/*
 * Keeps the label view of an IconListAdapter row, stored in the row's tag.
 */
package roid.spikesroid.computer_file_browser;

import android.widget.TextView;

class ListRowHolder {
	TextView label;
}
