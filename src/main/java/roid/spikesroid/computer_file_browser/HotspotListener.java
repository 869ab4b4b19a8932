/*
 * Handles a tap on the hotspot button. Each tap vibrates and reloads the host address from the
 * auto_text_hotspot preference into AppState.hostAddress, with "blank" as the default. Only the
 * first tap shows the imagewait12H spinner and starts runLoadTask.
 */
package roid.spikesroid.computer_file_browser;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

class HotspotListener implements View.OnClickListener {
final MainActivity activity;

    HotspotListener(MainActivity activity)
    {
            this.activity = activity;
    }

            @Override
            public void onClick(View v) {
            	activity.vibrator.vibrate(80);
      		  SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(activity);

      		 // The address is read before the flag check, so even ignored taps pick up a changed
      		 // preference.
      		 AppState.hostAddress =    sharedPrefs.getString("auto_text_hotspot", "blank");
            	    
            	// Only a tap while hotspotSearchStarted is 0 shows the spinner and starts loading.
            	// HotspotClientListCallback also sets hotspotSearchStarted, after which taps only refresh the address.
            	if (activity.hotspotSearchStarted == 0)
            			{
            			// The flag is set before the load starts, so a second tap during loading
            			// does not start another one.
            			activity.hotspotSearchStarted = 1;
           		          
            			final ImageView imagewait = (ImageView) activity.findViewById(R.id.imagewait12H);
            		    
            		    imagewait.setVisibility(View.VISIBLE);
            		   
            		  imagewait.bringToFront();
            		       
            		     imagewait.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.rotate));         

            			activity.runLoadTask();
            			}
            }
        };
