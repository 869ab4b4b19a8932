/*
 * Closes the app from a dialog when BACK is released: the sockets close, the ad counter rises, the
 * activity finishes, and then the dialog is dismissed.
 */
package roid.spikesroid.computer_file_browser;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {
    final MainActivity activity;
    private final Dialog dialog;
    BackKeyListener(MainActivity main, Dialog dialog) {
        activity = main;
        this.dialog = dialog;
    }
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only ACTION_UP acts, so one press runs the exit once.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            activity.closeSockets();
            activity.incrementAdCounter();
            activity.finish();
            this.dialog.dismiss();

        }
        // Returning true consumes every key, BACK down included, so the dialog itself never reacts
        // to a key.
        return true;
    }
}
