package roid.spikesroid.computer_file_browser;

import android.app.Dialog;
import android.view.View;

class DismissClickListener2 implements View.OnClickListener {
    private final Dialog dialog;
    final MainActivity activity;

    DismissClickListener2(MainActivity activity, Dialog dialog) {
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
