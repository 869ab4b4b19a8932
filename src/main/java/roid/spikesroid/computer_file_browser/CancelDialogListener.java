/*
 * Dismisses whichever dialog delivered the button click, since the framework passes that dialog in
 * and no stored reference is needed.
 */
package roid.spikesroid.computer_file_browser;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    CancelDialogListener(MainActivity main) {
        activity = main;
    }
    @Override
    public void onClick(DialogInterface dialog, int which)
    {

        dialog.dismiss();
    }
}
