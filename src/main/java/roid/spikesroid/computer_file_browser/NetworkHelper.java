/*
 * Classifies the device's connection as 0 for none, 1 for mobile data or 2 for Wi-Fi, using
 * ConnectivityManager. getNetworkState looks up the mobile and Wi-Fi network info by type and
 * prefers mobile when both report CONNECTED. getActiveNetworkType looks only at the one active
 * network and maps its type and isConnected flag. Both catch NullPointerException and then return
 * 0.
 */
package roid.spikesroid.computer_file_browser;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkHelper {
	/**
	 * Used only to obtain the connectivity system service.
	 */
	private Context context;
	
	public NetworkHelper(Context cntx){
		this.context = cntx;
	}
	
	public int getNetworkState(){
		
		int currentNetworkStatus = 0;
		
		try
	    {
		

	    	ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	         
	    	// With no active network, the result is 0, whatever the per-type info would say.
	    	if ((conMan != null) && (conMan.getActiveNetworkInfo() != null))
	         {

	         // A phone without a mobile radio has no NetworkInfo for it, and Wi-Fi is checked. A null
	         // one for Wi-Fi raises NullPointerException, which is caught, and 0 is returned.
	         NetworkInfo mobileInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
	         NetworkInfo.State mobile = mobileInfo == null ? null : mobileInfo.getState();
	            
	         // Mobile is checked first, so with both mobile and Wi-Fi connected the result is 1.
	         if (mobile == NetworkInfo.State.CONNECTED) {
	                 
	        	 
	 	         currentNetworkStatus = 1;

	         } 
	         else
	         {
	         NetworkInfo.State wifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
	            
	         if (wifi == NetworkInfo.State.CONNECTED) {
	                 
	        	 currentNetworkStatus = 2;
	         }
	         }
	         
	         
	         
	         }
	         else
	                 currentNetworkStatus = 0;

	    }
	    catch (NullPointerException npe){}
		
		return currentNetworkStatus;
	}
	
	/**
	 * Type 0 is ConnectivityManager.TYPE_MOBILE and type 1 is TYPE_WIFI. Any other type, such as
	 * Ethernet, or a network that is not connected, gives 0.
	 */
	public int getActiveNetworkType(){
		
		int currentNetworkStatus = 0;
		
		try
	    {
		
	    	ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm != null)
			{
	         NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
	         if (activeNetwork != null)
	         {
		  	int networkType = activeNetwork.getType();
	            
		  	String networkName = activeNetwork.getTypeName();
	            
		  	boolean isConnected = activeNetwork.isConnected();
	            
	         
		  	
		  	
		  	// A mobile network that is present but not connected falls through and leaves the
		  	// result at 0.
		  	if ((networkType == 0) && (isConnected))
		  	{
		  		//on active data transfer
				 
		  		currentNetworkStatus = 1;
		  	
		  	}
		  	else if ((networkType == 1) && (isConnected))
		  	{
		  		
		  		//on active wifi
		  		
		  		currentNetworkStatus = 2;
		  	}
		  	
		    }
			}
		
	         else 
	 		{
	 		
	 		
	 		currentNetworkStatus = 0;
	 		
	 		}
	         
	         }	
	            
	            catch (NullPointerException npe){}
		
			
			
		return currentNetworkStatus;
	}
	
}
