/*
 * Plain holder of one disk row's icon, name, usage bar, usage text and position.
 */
package roid.spikesroid.computer_file_browser;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Views of one disk row, kept in the row's tag.
 */
class DiskViewHolder {
	ImageView icon;
	TextView name;
	ProgressBar progress;
	TextView usage;
	int position;
}
