/*
 * Starts a connection attempt on a click. It vibrates, then makes the imagewait12 indicator
 * visible and spins it. It then calls fetchRemoteListing with the host address stored in AppState.
 */
package roid.spikesroid.computer_file_browser;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

class ConnectWaitListener implements View.OnClickListener {
final MainActivity activity;

        ConnectWaitListener(MainActivity activity)
        {
                this.activity = activity;
        }


            @Override
            public void onClick(View v) {
            	  activity.vibrator.vibrate(80);
      		
                 
                final ImageView imagewait = (ImageView) activity.findViewById(R.id.imagewait12);
          	    
          	    imagewait.setVisibility(View.VISIBLE);
          	   
          	  // Raises the spinner above overlapping siblings in the same parent so it is drawn on
          	  // top.
          	  imagewait.bringToFront();
          	       
          	     
          	     imagewait.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.rotate));
          	     
           	   
          	     
            	    activity.fetchRemoteListing(AppState.hostAddress,activity.appContext);
              	
            }
        };
