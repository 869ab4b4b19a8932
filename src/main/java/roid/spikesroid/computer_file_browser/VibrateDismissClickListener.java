/*
 * Gives an 80 ms vibration as click feedback, then dismisses the dialog it was built with.
 */
package roid.spikesroid.computer_file_browser;

import android.app.Dialog;
import android.view.View;

class VibrateDismissClickListener implements View.OnClickListener {
    private final Dialog dialog;
    final MainActivity activity;

    VibrateDismissClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.activity.vibrator.vibrate(80);
        this.dialog.dismiss();
    }
}
