/*
 * Opens ConnectionManager only when the device is on Wi-Fi or AppState.hotspotMode is 1. Otherwise
 * it shows the wifi_not_connected message dialog. Each tap builds a fresh NetworkHelper and stores
 * both the helper and its result on the activity.
 */
package roid.spikesroid.computer_file_browser;

import android.content.Intent;
import android.view.View;

class WifiConnectListener implements View.OnClickListener {
final MainActivity activity;

		WifiConnectListener(MainActivity activity) {
		        this.activity = activity;
		}
		         
		                @Override
		        public void onClick(View view) {
		        	  activity.vibrator.vibrate(80);
		        	  
		        	     activity.connectionChecker = new NetworkHelper(activity.appContext);
		
		                activity.connectType =  activity.connectionChecker.getNetworkState();
		         // getNetworkState gives 0 when there is no active network or its lookup fails,
		         // and only then is the active-network check tried. Mobile data gives 1, which
		         // leads to the error dialog unless hotspotMode is 1.
		         if (activity.connectType == 0)
		                    activity.connectType =  activity.connectionChecker.getActiveNetworkType();
		         if ((activity.connectType == 2)||(AppState.hotspotMode == 1))
		         {
		
		        	 Intent tent = new Intent(activity.appContext, ConnectionManager.class);
		 	 
		             activity.appContext.startActivity(tent);     
		         }
		         else
		         {
		        	 //display error message
		        	 activity.showMessageDialog(activity.getResources().getString(R.string.wifi_not_connected),
		                		activity.getResources().getString(R.string.wifiForThisFeature), 300, 290, 0);
		        	 	
		        }
		        }
		        };
