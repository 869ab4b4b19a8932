/*
 * Dismisses the dialog that reports the button click, using the instance passed to onClick rather
 * than any stored one.
 */
package roid.spikesroid.computer_file_browser;

import android.content.DialogInterface;

class CloseDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    CloseDialogListener(MainActivity main) {
        activity = main;
    }
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
dialog.dismiss();
    }
}
