/*
 * Turns a tap in the app list into an openApp call on CoolApps, using a fixed table from list
 * position to code.
 */
package roid.spikesroid.computer_file_browser;

import android.view.View;
import android.widget.AdapterView;

class AppSelectListener implements AdapterView.OnItemClickListener {
    final CoolApps dialog;

    AppSelectListener(CoolApps dialog) {
        this.dialog = dialog;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	// Codes do not follow positions: position 1 opens 6, positions 3 and 4 open 4 and 3, and
    	// positions 7 and 8 open 9 and 10, so code 8 is never requested and positions above 8 do
    	// nothing.
    	if (position == 0) {
            dialog.openApp(1); 
        } else if (position == 1) {
            dialog.openApp(6);
        } else if (position == 2) {
            dialog.openApp(2);
        } else if (position == 3) {
            dialog.openApp(4);
        } else if (position == 4) {
            dialog.openApp(3);
        } else if (position == 5) {
            dialog.openApp(5);
        } else if (position == 6) {
            dialog.openApp(7);  
        } else if (position == 7) {
        	dialog.openApp(9);
        } else if (position == 8) {
        	dialog.openApp(10);
        }   
    }
}
