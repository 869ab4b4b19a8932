package roid.spikesroid.computer_file_browser;

import android.view.View;
import android.widget.ImageButton;

/**
 * On a click, it clears the arrow button's background to transparent, vibrates for 80 ms and asks
 * the activity to move one level up through navigateUp.
 */
class ClearBackgroundListener implements View.OnClickListener {
    final MainActivity activity;

        private final ImageButton arrowButton;



        ClearBackgroundListener(MainActivity activity,ImageButton arow) {
        this.activity = activity;
                this.arrowButton = arow;
        }

                @Override
        public void onClick(View view) {
        	arrowButton.setBackgroundResource(android.R.color.transparent);
	          activity.vibrator.vibrate(80);
	          activity.navigateUp();
	           }};
