/*
 * Turns Wi-Fi on in the background if it is off and waits for a connection. Afterwards, on the UI
 * thread, it reconnects to the host and loads ads. enableWifi sets wifiReadyFlag to 0, enables
 * Wi-Fi, and sleeps in steps of timeoutInterval until getConnectionType() is non-zero or the
 * activity is finishing. Only then does wifiTurnedOn become 1, which handleResult checks.
 */
package roid.spikesroid.computer_file_browser;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;

class WifiEnableTask extends AsyncTask<Void, Void, Void> {
 final MainActivity activity;

    	 WifiEnableTask(MainActivity activity)
        {
                this.activity = activity;
        }
	    /**
	     * Set to 1 only after a wait that this task started itself; if Wi-Fi was already on, it
	     * stays 0.
	     */
	    int wifiTurnedOn = 0;
	    protected Void enableWifi(Void... params) {
	    	
	    	try{
	    	WifiManager wifiManager = (WifiManager) activity.appContext.getSystemService(Context.WIFI_SERVICE);

			
			if (!wifiManager.isWifiEnabled()) 
			{
					// If wifi disabled then enable it

				
                                activity.wifiReadyFlag = 0;

				wifiManager.setWifiEnabled(true);
				do
				{
                            Thread.sleep(activity.timeoutInterval);
				}
				while (((activity.getConnectionType() == 0) && !activity.isFinishing())); // induce the delay;
				wifiTurnedOn = 1;
				
			}
			
			
			}
	    	catch (InterruptedException e){
	    	 
	    	    // An interrupted sleep leaves wifiTurnedOn at 0, so no reconnect follows, though
	    	    // ads still load.
	    	    e.printStackTrace();
	    	  }
	    	
	    	
	    	return null;
	    }
	    
	    protected void handleResult(Void result) {
	    	
	    	
	    	
	    	
	    	// Nothing runs on a finishing activity. Otherwise initAds runs whether or not Wi-Fi
	    	// had to be turned on.
	    	if (!activity.isFinishing())
	        {
	       
	    		
	    		if (wifiTurnedOn == 1)
	    		{
	    			
	                // A new NetworkHelper is built once Wi-Fi is up, before the automatic
	                // reconnect.
	                activity.connectionChecker = new NetworkHelper(activity.appContext);
	    		
	    		
	    		
	    			//automatically try to connect to host device!
	                activity.fetchRemoteListing(AppState.hostAddress,activity.appContext);  
	    		}
	    				
	        	//load ads
	            activity.initAds();
	        }
	    	
	    	
	    }
	    
	    
	    @Override
	    protected Void doInBackground(Void... unused) {
	    	
	    	               
	      return enableWifi(unused);
	      
	    	  
	      
	    }

	    
	    @Override  
	    protected void onPostExecute(Void result) {  
	      handleResult((Void) result);  
	    }
	
	
	}
