/*
 * Button listener for the dialog built by ShowMessageRunnable. When restartFlag is 1, it starts
 * FancySettings again from the settings' windowContext; any other value leaves the dialog's own
 * dismissal as the only effect.
 */
package roid.spikesroid.computer_file_browser;

import android.content.DialogInterface;
import android.content.Intent;

class RestartActivityClickListener implements DialogInterface.OnClickListener{
    final ShowMessageRunnable messageRunnable;
    private final int restartFlag;
    RestartActivityClickListener(ShowMessageRunnable mr,int restartFlag0){
        messageRunnable=mr;
        restartFlag=restartFlag0;
    }
    
    /*Starts FancySettings again when the restart flag is set.
    */
    @Override
    public void onClick(DialogInterface dialog,int id){
        if(restartFlag==1){
            Intent intent = new Intent(messageRunnable.settings.windowContext,FancySettings.class);           
            messageRunnable.settings.windowContext.startActivity(intent);
        }
    }
}
