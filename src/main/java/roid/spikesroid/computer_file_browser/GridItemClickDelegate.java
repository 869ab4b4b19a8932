/*
 * Item-click listener that holds its MainActivity and passes every click on to it. It keeps no
 * state of its own, so one instance can serve several adapter views.
 */
package roid.spikesroid.computer_file_browser;

import android.view.View;
import android.widget.AdapterView;

//Listener
//Delegates To Original Listener - Via it's object reference
class GridItemClickDelegate implements AdapterView.OnItemClickListener{
	final MainActivity activity;
	GridItemClickDelegate(MainActivity ctx){
		activity = ctx;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Forwards every tap, arguments unchanged, to the activity's onFileItemClick.
		activity.onFileItemClick(parent, view, position, id);
		
	}
};
