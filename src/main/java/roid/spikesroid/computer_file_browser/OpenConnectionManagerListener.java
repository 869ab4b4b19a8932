/*
 * On a click, it vibrates for 80 ms and starts the ConnectionManager activity through the
 * application context held by the activity.
 */
package roid.spikesroid.computer_file_browser;

import android.content.Intent;
import android.view.View;

class OpenConnectionManagerListener implements View.OnClickListener {
final MainActivity activity;

OpenConnectionManagerListener(MainActivity activity) {
	        this.activity = activity;
	}
	        
	        @Override
	        public void onClick(View v) {
	        	 activity.vibrator.vibrate(80);
	        Intent tent = new Intent(activity.appContext, ConnectionManager.class);

	      activity.appContext.startActivity(tent);
	        
	        }
	        };
