/*
 * Dismisses whatever dialog the activity's featureDialog field holds at click time, not one
 * captured when the listener was built.
 */
package roid.spikesroid.computer_file_browser;

import android.view.View;

class DismissPopupListener implements View.OnClickListener {
    final MainActivity activity;
    DismissPopupListener(MainActivity main) {
        activity = main;
    }
    @Override
    public void onClick(View v) {
        activity.featureDialog.dismiss();
    }
}
