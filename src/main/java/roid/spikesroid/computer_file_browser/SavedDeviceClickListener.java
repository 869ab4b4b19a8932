/*
 * Handles a tap on a history entry. It parses the "name [ip]" string, saves the IP under the key
 * for the current hotspot mode along with the full entry and the name, then commits and finishes
 * the activity. Unlike the scanned-device handler, it has no connection guard and leaves
 * olderConnections unchanged.
 */
package roid.spikesroid.computer_file_browser;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;

class SavedDeviceClickListener implements AdapterView.OnItemClickListener {
    final ConnectionManager manager;

    SavedDeviceClickListener(ConnectionManager manager) {
        this.manager = manager;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	String selectedItem = manager.historyConnections[position];
			String selectedConnection = manager.historyConnections[position];
			String theIp = selectedConnection.substring(selectedConnection.indexOf("[") + 1, selectedConnection.indexOf("]"));
			String theTitle = selectedConnection.substring(0, selectedConnection.indexOf("[") - 1);
			// Sets the same flags as the scanned-device handler before finishing: connectionState
			// back to 0 and connectFlag to 1.
			AppState.connectionState = 0;
			AppState.connectFlag = 1;
			SharedPreferences sharedPreferences2 = PreferenceManager.getDefaultSharedPreferences(manager);
			SharedPreferences.Editor editor = sharedPreferences2.edit();
			if (0 == AppState.hotspotMode) {
				editor.putString("auto_text", theIp);
			} else {
					editor.putString("auto_text_hotspot", theIp);
			}
			AppState.selectedIp = theIp;
			editor.putString("lastConnectedDevice", selectedConnection);
			editor.putString("lastConnectedDeviceWithoutIP", theTitle);
			editor.commit();
			manager.finish();
    }
}
