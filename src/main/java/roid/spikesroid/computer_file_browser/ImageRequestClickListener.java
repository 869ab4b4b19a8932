/*
 * Requests a new image from the connected computer. After an 80 ms vibration it sets
 * AppState.dialogOpen to 1 and closes the screenshot dialog. When connected it starts the transfer
 * with a progress dialog; otherwise it shows a message naming the last connected device.
 */
package roid.spikesroid.computer_file_browser;

import android.preference.PreferenceManager;
import android.view.View;

class ImageRequestClickListener implements View.OnClickListener {
    final MainActivity activity;

    ImageRequestClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.vibrator.vibrate(80);
        AppState.dialogOpen = 1;
        this.activity.screenshotDialog.dismiss();
        // Falls back to "Your Device" when no device name has been saved.
        String lastConnectedDeviceWithoutIP = PreferenceManager.getDefaultSharedPreferences(this.activity).getString("lastConnectedDeviceWithoutIP", "Your Device");
        if (AppState.connectionState == 1) {
            // A pending back navigation is cleared first.
            if (this.activity.backPending == 1) {
                this.activity.diskGrid.setVisibility(View.GONE);
                this.activity.setViewsVisible(1);
                this.activity.backPending = 0;
            }
            this.activity.showProgressDialog("", "", 300, 290, 1);
            MainActivity mainActivity2 = this.activity;
            // Asks for a fixed remote file name under currentPrefix, saved under a fixed local
            // name, with type image/jpeg and code "9".
            mainActivity2.requestFileTransfer(String.valueOf(this.activity.currentPrefix) + "\\" + "__#@(JKBAC123.jpg", "W__#@(JKBAC123.jpg", "image/jpeg", "9");
            return;
        }
        this.activity.showMessageDialog(this.activity.getResources().getString(R.string.device_not_connected), String.valueOf(lastConnectedDeviceWithoutIP) + " " + this.activity.getResources().getString(R.string.computer_not_connected) + "...", 300, 290, 0);
    }
}
