package roid.spikesroid.computer_file_browser;

import android.view.View;

class DismissPanelsClickListener implements View.OnClickListener{
    final FancySettings fancySettings;
    DismissPanelsClickListener(FancySettings ss){
        fancySettings=ss;
    }
    
    /*Ad panel dismisser button was clicked: hide the ad view and the close button.
    */
    @Override public void onClick(View v){
        // GONE also removes both views from layout space, and nothing here shows them again.
        fancySettings.adView.setVisibility(View.GONE);
        fancySettings.closeAdButton.setVisibility(View.GONE);
    }
}
