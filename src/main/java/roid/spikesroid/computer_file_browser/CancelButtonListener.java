/*
 * Click handler that dismisses the dialog it was given and changes no activity state.
 */
package roid.spikesroid.computer_file_browser;

import android.app.Dialog;
import android.view.View;

class CancelButtonListener implements View.OnClickListener {
    private final Dialog dialog;
    final MainActivity activity;

    CancelButtonListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
