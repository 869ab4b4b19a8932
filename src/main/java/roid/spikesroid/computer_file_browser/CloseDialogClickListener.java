/*
 * Click handler that dismisses the dialog it was built with and changes no activity field.
 */
package roid.spikesroid.computer_file_browser;

import android.app.Dialog;
import android.view.View;

class CloseDialogClickListener implements View.OnClickListener {
    private final Dialog dialog;
    final MainActivity activity;

    CloseDialogClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
