/*
 * Closes fancySettings.infoDialog on any click, so that dialog must already exist when the click
 * arrives.
 */
package roid.spikesroid.computer_file_browser;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener{
    final FancySettings fancySettings;
    DismissDialogClickListener(FancySettings ss){
        fancySettings=ss;
    }
    
    @Override public void onClick(View v){
        fancySettings.infoDialog.dismiss();
    }
}
