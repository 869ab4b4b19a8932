/*
 * Button handler for a dialog built by a ResultDialogRunnable; it reaches the manager's vibrator
 * through that runnable and leaves closing to the dialog.
 */
package roid.spikesroid.computer_file_browser;

import android.content.DialogInterface;

class ResultCodeOkListener implements DialogInterface.OnClickListener {
    final ResultDialogRunnable dialog;

    private final int code;	

    ResultCodeOkListener(ResultDialogRunnable dialog, int code) {
        this.dialog = dialog;
        this.code=code;
    }

    /**
     * Vibrates 80 ms. AlertDialog closes itself after a button click.
     */
    public void onClick(DialogInterface dialog, int which) {
        // The parameter named dialog shadows the field, so this. is needed to reach the
        // ResultDialogRunnable rather than the DialogInterface.
        this.dialog.manager.vibrator.vibrate(80);

    }
}
