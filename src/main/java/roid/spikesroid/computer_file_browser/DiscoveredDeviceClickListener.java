/*
 * Handles a tap on a scanned device while no connection is active. It parses the "name [ip]"
 * entry, saves the IP, the full entry and the name to default preferences, and adds the entry to
 * the front of the olderConnections history. It then commits and finishes the activity.
 */
package roid.spikesroid.computer_file_browser;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;

class DiscoveredDeviceClickListener implements AdapterView.OnItemClickListener {
    final ConnectionManager manager;

    DiscoveredDeviceClickListener(ConnectionManager manager) {
        this.manager = manager;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	if ((0 == manager.hasCurrentConnection) && (null != manager.savedConnections)) {
			String selectedItem = manager.savedConnections[position];
			// The IP is the text between the first "[" and "]", and the title drops the space
			// before "[": "Desk [x]" gives ip "x" and title "Desk".
			String theIp = selectedItem.substring(selectedItem.indexOf("[") + 1, selectedItem.indexOf("]"));
			String theTitle = selectedItem.substring(0, selectedItem.indexOf("[") - 1);
			AppState.connectionState = 0;
			AppState.connectFlag = 1;
			SharedPreferences sharedPreferences2 = PreferenceManager.getDefaultSharedPreferences(manager);
			SharedPreferences.Editor editor = sharedPreferences2.edit();
			
							// Hotspot mode has its own saved IP key, so the two network setups do
							// not overwrite each other.
							if (0 == AppState.hotspotMode) {
								editor.putString("auto_text", theIp);
							} else {
								editor.putString("auto_text_hotspot", theIp);
							}
							AppState.selectedIp = theIp;
							editor.putString("lastConnectedDevice", selectedItem);
							editor.putString("lastConnectedDeviceWithoutIP", theTitle);
							String tempOlderConnections = sharedPreferences2.getString("olderConnections", "default");
							if (tempOlderConnections.equals("default")) {
								editor.putString("olderConnections", selectedItem + ";");
							} else {
								String[] olderConnections = tempOlderConnections.split(";");
								// An entry already in the history is left where it is. A new one
								// goes in front, and when more than 3 entries exist only the first
								// 3 are kept, so "A;B;C;D;" becomes "N;A;B;C;".
								if (1 != manager.containsString(olderConnections, selectedItem)) {
									if (olderConnections.length > 3) {
										String tempStringToSave = "";
										for (int i = 0;i < 3; i++) {
											tempStringToSave = tempStringToSave + olderConnections[i] + ";";
										}
										editor.putString("olderConnections", selectedItem + ";" + tempStringToSave);
									}else{
											editor.putString("olderConnections", selectedItem + ";" + tempOlderConnections);	
									}
								}
							}
							editor.commit();
							manager.finish();
			}
    }
}
