/*
 * Vibrates briefly and opens the FancySettings screen, the same screen as drawer item 2.
 */
package roid.spikesroid.computer_file_browser;

import android.content.Intent;
import android.view.View;

class SettingsOpenListener implements View.OnClickListener{
	
final MainActivity activity;
SettingsOpenListener(MainActivity ctx){
	activity = ctx;
}

@Override
public void onClick(View v) {
	activity.vibrator.vibrate(80);
	Intent setScr = new Intent(activity.appContext,FancySettings.class);
	activity.appContext.startActivity(setScr);
}
	
}
