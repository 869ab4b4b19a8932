/*
 * Closes the one dialog given at construction when a view is clicked, unlike the sibling close
 * listeners, which vibrate first.
 */
package roid.spikesroid.computer_file_browser;

import android.app.Dialog;
import android.view.View;

class SilentDismissClickListener implements View.OnClickListener {
    private final Dialog dialog;
    final MainActivity activity;

    SilentDismissClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Only closes the dialog, with no vibration.
     */
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
