/*
 * Button handler for a ResultDialogRunnable's dialog that only gives haptic feedback through the
 * runnable's manager.
 */
package roid.spikesroid.computer_file_browser;

import android.content.DialogInterface;

class ResultOkListener implements DialogInterface.OnClickListener {
    final ResultDialogRunnable dialog;

    ResultOkListener(ResultDialogRunnable dialog) {
        this.dialog = dialog;
    }

    /**
     * Vibrates 80 ms. AlertDialog closes itself after a button click.
     */
    public void onClick(DialogInterface dialog, int which) {
        // The parameter dialog shadows the field, so this. selects the runnable, not the clicked
        // DialogInterface.
        this.dialog.manager.vibrator.vibrate(80);
    }
}
