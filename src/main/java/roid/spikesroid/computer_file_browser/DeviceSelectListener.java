/*
 * Turns a tap on a device list entry into a connection. Each entry holds a status character, a
 * display name, one separator character and an address in square brackets, and a leading '1'
 * counts as reachable. A reachable choice saves the address, the full entry and the bare name to
 * default shared preferences, shows the name as the action bar title, sets AppState.currentDevice
 * and asks the activity to fetch that device's listing. Any other status shows an offline message
 * instead.
 */
package roid.spikesroid.computer_file_browser;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;

class DeviceSelectListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;
    private final String[] entries;
    private final Dialog dialog;
    DeviceSelectListener(MainActivity main, String[] array, Dialog dialog) {
        activity = main;
        entries = array;
        this.dialog = dialog;
    }
    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int position, long id)
    {
// Takes the text between the first "[" and the first "]". For "1Desk [pc]" this gives "pc", and
// the name read below, from index 1 up to one before "[", is "Desk". An entry lacking either
// bracket makes substring throw.
String enumeratedIP=entries[position].substring(entries[position].indexOf("[")+1, entries[position].indexOf("]"));

                            // The list dialog closes before the status check, so it is gone on
                            // both paths.
                            dialog.dismiss();

                            if(entries[position].charAt(0)=='1')
                            {
                                //reachable
                                String profileDetail2=entries[position].substring(1, entries[position].indexOf("[")-1);
                                SharedPreferences sharedPref=PreferenceManager.getDefaultSharedPreferences(activity);
                                SharedPreferences.Editor editor=sharedPref.edit();
                                // hotspotMode 0 stores the address under auto_text. Any other
                                // mode stores it under auto_text_hotspot.
                                if(AppState.hotspotMode==0)
                                {
                                    editor.putString("auto_text", enumeratedIP);
                                }
                                else
                                {
                                    editor.putString("auto_text_hotspot", enumeratedIP);
                                }


                                editor.putString("lastConnectedDevice", entries[position]);
                                editor.putString("lastConnectedDeviceWithoutIP", profileDetail2);
                                editor.commit();
                                // commit returns after the write, so this getString reads back the
                                // name just saved, and the your_computer fallback applies only
                                // when the key is absent.
                                activity.lastDeviceName =sharedPref.getString("lastConnectedDeviceWithoutIP", activity.getResources().getString(R.string.your_computer));
                                activity.getActionBar().setTitle(activity.lastDeviceName);
                                AppState.currentDevice=enumeratedIP;
                                activity.fetchRemoteListing(AppState.currentDevice, activity.appContext);
                            }
                            else
                            {
                                activity.showMessageDialog(activity.getResources().getString(R.string.device_not_connected), activity.getResources().getString(R.string.device_is_offline), 300, 290, 0);
                            }
    }
}
