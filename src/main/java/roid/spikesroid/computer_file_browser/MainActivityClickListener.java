package roid.spikesroid.computer_file_browser;

import android.view.View;

class MainActivityClickListener implements View.OnClickListener{
    final MainActivity activity;
    MainActivityClickListener(MainActivity act){
        activity=act;
    }
    
    /*On clicking a MainActivity UI button, the features animation is run
        and the device vibrates.
    */
    @Override public void onClick(View v){
        v.getId();
        // Every button using this listener gets the same response, whatever its id.
        activity.animateFeatures();
        // An 80 ms vibration follows the animation call, as click feedback.
        activity.vibrator.vibrate(80);
    }
}
