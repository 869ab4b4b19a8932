/*
 * Cancels multi-selection from a dialog button. It leaves multi-select mode, drops both selection
 * arrays, refreshes the list, restores the transfer icon and closes the dialog.
 */
package roid.spikesroid.computer_file_browser;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageButton;

class ResetTransferClickListener implements View.OnClickListener {
    private final Dialog dialog;
    private final ImageButton selectBtn;
    final MainActivity activity;

    ResetTransferClickListener(MainActivity activity, ImageButton selectBtn, Dialog dialog) {
        this.activity = activity;
        this.selectBtn = selectBtn;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.activity.multiSelectMode = 0;
        this.activity.selectedIndices = null;
        this.activity.selectedPositions = null;
        // The refresh makes the adapter bind its rows again; with multiSelectMode 0 and
        // selectedPositions null, no row is drawn yellow.
        this.activity.fileAdapter.notifyDataSetChanged();
        this.selectBtn.setImageResource(R.drawable.transfer);
        this.dialog.dismiss();
    }
}
