/*
 * On a click, it vibrates and shows the full currentPath in a short toast. The completePath label,
 * by contrast, holds only the last segment.
 */
package roid.spikesroid.computer_file_browser;

import android.view.View;
import android.widget.Toast;

class ShowPathToastListener implements View.OnClickListener {
final MainActivity activity;

ShowPathToastListener(MainActivity activity)
{
        this.activity = activity;
}

        @Override
        public void onClick(View v) {
        	activity.vibrator.vibrate(80);
        	
                Toast.makeText(activity.appContext, activity.currentPath, Toast.LENGTH_SHORT).show();
        }
        };
