/*
 * Dismisses the given dialog on click; with action 1 it also closes the activity's sockets, bumps
 * its ad counter and finishes the activity.
 */
package roid.spikesroid.computer_file_browser;

import android.app.Dialog;
import android.view.View;

class DialogExitListener implements View.OnClickListener {
    final MainActivity activity;
    private final Dialog dialog;
    private final int action;
    DialogExitListener(MainActivity main, Dialog dialog, int type) {
        activity = main;
        this.dialog = dialog;
        action = type;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Any action other than 1 stops after the first dismiss.
        if (action == 1) {
            activity.closeSockets();
            activity.incrementAdCounter();
            dialog.dismiss();
            activity.finish();
        }
    }
}
