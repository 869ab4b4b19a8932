/*
 * Dialog button listener that does nothing; AlertDialog dismisses itself when the button is
 * pressed, so closing needs no code here.
 */
package roid.spikesroid.computer_file_browser;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener{
    final ShowMessageRunnable messageRunnable;
    NoOpClickListener(ShowMessageRunnable mr){
        messageRunnable=mr;
    }

    /** (NO OP) */
    @Override
    public void onClick(DialogInterface dialog,int id0){
    }
}
