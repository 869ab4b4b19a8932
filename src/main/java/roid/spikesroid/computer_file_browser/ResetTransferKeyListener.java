/*
 * Does the same selection reset as the dialog's button, but on the back key. It clears
 * multi-select state and both selection arrays, refreshes the list, restores the transfer icon and
 * closes the dialog.
 */
package roid.spikesroid.computer_file_browser;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.ImageButton;

class ResetTransferKeyListener implements DialogInterface.OnKeyListener {
    private final Dialog dialog;
    private final ImageButton selectBtn;
    final MainActivity activity;

    ResetTransferKeyListener(MainActivity activity, ImageButton selectBtn, Dialog dialog) {
        this.activity = activity;
        this.selectBtn = selectBtn;
        this.dialog = dialog;
    }

    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        // Only the release of the back key (action 1, key code 4) resets. The down event passes
        // through this check and has no effect.
        if (event.getAction() == 1 && keyCode == 4) {
            this.activity.multiSelectMode = 0;
            this.activity.selectedIndices = null;
            this.activity.selectedPositions = null;
            this.activity.fileAdapter.notifyDataSetChanged();
            this.selectBtn.setImageResource(R.drawable.transfer);
            this.dialog.dismiss();
        }
        // Returning true consumes every key, so the dialog's own back handling never runs.
        return true;
    }
}
