package roid.spikesroid.computer_file_browser;

import android.view.View;

class HideAdClickListener implements View.OnClickListener {
	
final MainActivity activity;

HideAdClickListener(MainActivity activity) {
            this.activity = activity;
	}
	  
	    @Override
	    public void onClick(View v) {
	    	   // Hides the banner and its close button together; AdBannerListener.onAdLoaded() shows both
	    	   // again.
	    	   activity.adView.setVisibility(View.GONE);
		       
	           activity.closeAdButton.setVisibility(View.GONE);
	        	        	   
	           }};
