/*
 * On click, vibrates for 80 ms through the shared FancySettings vibrator and then dismisses the
 * dialog given at construction, so one listener class can serve any dialog.
 */
package roid.spikesroid.computer_file_browser;

import android.app.Dialog;
import android.os.Vibrator;
import android.view.View;

class DismissDialogVibrateClickListener implements View.OnClickListener{
    final FancySettings settings;
    private final Dialog dialog;
    DismissDialogVibrateClickListener(FancySettings settings0,Dialog dialog0){
        settings=settings0;
        dialog=dialog0;
    }
    
    @Override public void onClick(View v){
        Vibrator vibrit=settings.vibrator;
        vibrit.vibrate(80);
        dialog.dismiss();
    }
}
