/*
 * Groups the views of one file list row with its position and the owning activity.
 */
package roid.spikesroid.computer_file_browser;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class FileRowHolder {
	final MainActivity activity;
	
	ImageView thumbImage;
	ImageView playIcon;
	ImageView shortcutArrow;
	TextView filenameView;
	TextView detailsView;
	CheckBox checkBox;
	int position;
	
	FileRowHolder(MainActivity activity){
		this.activity=activity;
	}
}
