/*
 * Flips the selection flag in the activity's selectedItems array for the clicked box, using the
 * box's view id as the row position, then sets the box to match the new flag.
 */
package roid.spikesroid.computer_file_browser;

import android.view.View;
import android.widget.CheckBox;

class CheckBoxClickListener implements View.OnClickListener {
final FileListAdapter adapter;
	
	CheckBoxClickListener(final FileListAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		CheckBox cb=(CheckBox) v;
		int position=cb.getId();
		if(adapter.activity.selectedItems[position]){
			cb.setChecked(false);
			adapter.activity.selectedItems[position]=false;
		}
		else{
			cb.setChecked(true);
			adapter.activity.selectedItems[position]=true;
		}
	}


}
