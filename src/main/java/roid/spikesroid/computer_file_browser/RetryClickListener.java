package roid.spikesroid.computer_file_browser;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;

class RetryClickListener implements View.OnClickListener {

	final MainActivity activity;

	private final ImageButton imagewait5;

	RetryClickListener(MainActivity activity, ImageButton imagewait5) {
		this.activity = activity;
		this.imagewait5 = imagewait5;
	}

	@Override
	public void onClick(View v) {
		activity.vibrator.vibrate(80);
		// commandResult must already be set. A second element of length 1 closes the dialog. Any
		// other length is resent with code 7 and the spinner starts.
		if (activity.commandResult[1].length() != 1) {
			activity.sendCommand(activity.commandResult[1], 7);
			imagewait5.setVisibility(View.VISIBLE);
			imagewait5.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.rotate));
		} else activity.skipOverwriteDialog.dismiss();
	}
}
