/*
 * Forwards each click on the attached view to the activity's animateFeatures method and does
 * nothing else.
 */
package roid.spikesroid.computer_file_browser;

import android.view.View;

class ActivityActionListener implements View.OnClickListener {
    final MainActivity activity;
    ActivityActionListener(MainActivity main) {
        activity = main;
    }
    @Override
    public void onClick(View v) {
        activity.animateFeatures();
    }
}
