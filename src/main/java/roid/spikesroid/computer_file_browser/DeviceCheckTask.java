/*
 * Checks whether the saved device is reachable and refreshes the title label. onPreExecute creates
 * waitDialog on the manager. doInBackground reads the network state into manager.networkType and
 * probes deviceName on manager.port, recording "Present" or "Not Present" in
 * manager.resultAddress. onPostExecute dismisses the dialog and rewrites the title with the saved
 * device name and a connected or not connected line.
 */
package roid.spikesroid.computer_file_browser;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.widget.TextView;

class DeviceCheckTask extends AsyncTask<Void, Void, Void> {

    private final String deviceName;
    final ConnectionManager manager;
    private final Context context;


    DeviceCheckTask(ConnectionManager ctx, Context context, String deviceName) {
        this.manager = ctx;
    	 this.context = context;
        this.deviceName = deviceName;
      }

    @Override
    protected void onPreExecute() {
        manager.waitDialog = new ProgressDialog(context);
       manager.waitDialog.setCancelable(true);
       manager.waitDialog.setIndeterminate(true);
   }

      @Override
      protected Void doInBackground(Void... args) {
        try {
			Thread.sleep(1);
			// Stored on the manager, so later code such as UdpScanTask reads this same network
			// type.
			manager.networkType= manager.netHelper.getNetworkState();
			if(manager.networkType==2){
				// Type 2 passes 25 as the last isHostReachable argument and type 1 passes 5000; a
				// result other than 1 or 0 leaves resultAddress unchanged.
				int device =manager.isHostReachable(deviceName, manager.port,25);
				if(device==1){
					manager.resultAddress="Present";
				}
				else if(device==0){
					manager.resultAddress="Not Present";	
				}
			}
			else if(manager.networkType==1){
				int device =manager.isHostReachable(deviceName, manager.port,5000);
				if(device==1){
					manager.resultAddress="Present";
				}
				else if(device==0){
					manager.resultAddress="Not Present";	
				}
			}
			else if(manager.networkType==0){
				manager.resultAddress="Not Present";	
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

			return null;
      }

      @Override
      protected void onPostExecute(Void args) {
		  // The title update sits inside this check, so it is skipped if waitDialog is already
		  // null.
		  if (manager.waitDialog != null) {
			  try {
				  manager.waitDialog.dismiss();
				  manager.waitDialog = null;
			  } catch (Exception ex) {

			  }
			  // Falls back to the your_computer string when no device title has been saved.
			  String title= PreferenceManager.getDefaultSharedPreferences(manager).getString("lastConnectedDeviceWithoutIP",manager.getResources().getString(R.string.your_computer));
			  String ConnectedText =  manager.getResources().getString(R.string.device_connected);
			  String NotConnectedText =  manager.getResources().getString(R.string.device_not_connected);
			  TextView  file_path=(TextView) manager.findViewById(roid.spikesroid.computer_file_browser.R.id.textView_titllename);
			  // The text follows AppState.connectionState, not the resultAddress just computed.
			  if(AppState.connectionState==1){
	  			  file_path.setText(title+"\n"+ConnectedText);	  
			  }else{
				  file_path.setText(title+"\n"+NotConnectedText);	
			  }
		  }
      }

    }
