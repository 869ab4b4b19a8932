/*
 * Forwards every list item click, with all four arguments unchanged, to
 * MainActivity.onFileItemClick.
 */
package roid.spikesroid.computer_file_browser;

import android.view.View;
import android.widget.AdapterView;

class ItemClickDelegate implements AdapterView.OnItemClickListener {

	final MainActivity activity;

	ItemClickDelegate(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.onFileItemClick(parent, view, position, id);
	}
}
