/*
 * On a click, it vibrates for 80 ms and opens the FancySettings activity through the activity's
 * application context.
 */
package roid.spikesroid.computer_file_browser;

import android.content.Intent;
import android.view.View;

class OpenSettingsListener implements View.OnClickListener {
final MainActivity activity;

OpenSettingsListener(MainActivity activity) {
	        this.activity = activity;
	}
	        
	        @Override
	        public void onClick(View v) {
	        	 activity.vibrator.vibrate(80);
	        	 Intent tent = new Intent(activity.appContext, FancySettings.class);

		      activity.appContext.startActivity(tent);
	        	
	        }
	        };
