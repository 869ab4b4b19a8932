package roid.spikesroid.computer_file_browser;

import android.view.View;

/**
 * Same as SendHelloListener, but passes 1 as the dialog's last argument.
 */
class SendHelloAltListener implements View.OnClickListener{
	final MainActivity activity;
	SendHelloAltListener(MainActivity ctx){
		activity = ctx;
	}
	@Override
	public void onClick(View v) {
		activity.vibrator.vibrate(80);
		activity.showNewFolderDialog("hello", "hello", 20, 290, 1);
		
	}

}
