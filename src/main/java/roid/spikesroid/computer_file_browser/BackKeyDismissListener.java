/*
 * Closes the screenshot dialog when the back key is released, clearing AppState.dialogOpen before
 * dismissing.
 */
package roid.spikesroid.computer_file_browser;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyDismissListener implements DialogInterface.OnKeyListener {
    final MainActivity activity;

    BackKeyDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Action 1 is KeyEvent.ACTION_UP and key code 4 is KEYCODE_BACK, so only releasing the
        // back key closes the dialog.
        if (event.getAction() == 1 && keyCode == 4) {
            AppState.dialogOpen = 0;
            this.activity.screenshotDialog.dismiss();
        }
        // Returning true consumes every key, including the back key's down event, so the dialog
        // never handles any key itself.
        return true;
    }
}
