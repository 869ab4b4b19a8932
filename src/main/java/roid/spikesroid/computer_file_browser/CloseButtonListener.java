/*
 * Dismisses the dialog given at construction when the attached view is clicked, because a view
 * click carries no dialog of its own.
 */
package roid.spikesroid.computer_file_browser;

import android.app.Dialog;
import android.view.View;

class CloseButtonListener implements View.OnClickListener {
    final MainActivity activity;
    private final Dialog dialog;

    CloseButtonListener(MainActivity main, Dialog dialog) {
        activity = main;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
