/*
 * The click body is empty, so a dialog button using this listener runs no app code when pressed.
 */
package roid.spikesroid.computer_file_browser;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    NoOpDialogListener(MainActivity main) {
        activity = main;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
