/*
 * Retries the last transfer step. When commandResult[1] is not exactly one character long, it
 * resends that command with code 7 and starts the rotating spinner; a one-character value just
 * closes the skip/overwrite dialog.
 */
package roid.spikesroid.computer_file_browser;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;

class RetryClickListener implements View.OnClickListener {

	final MainActivity activity;

	private final ImageButton spinner;

	RetryClickListener(MainActivity activity, ImageButton spinner) {
		this.activity = activity;
		this.spinner = spinner;
	}

	@Override
	public void onClick(View v) {
		activity.vibrator.vibrate(80);
		if (activity.commandResult[1].length() != 1) {
			activity.sendCommand(activity.commandResult[1], 7);
			spinner.setVisibility(View.VISIBLE);
			spinner.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.rotate));
		} else activity.skipOverwriteDialog.dismiss();
	}
}
