/*
 * Swaps the rating dialog's info text for a sad-face image and vibrates. Below API level 19 it
 * then hands off to runDelayTask(3) instead of closing; from 19 up it dismisses the dialog at
 * once.
 */
package roid.spikesroid.computer_file_browser;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class InfoDismissClickListener implements View.OnClickListener {

	final MainActivity activity;

	InfoDismissClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		TextView infoText = (TextView) activity.ratingDialog.findViewById(R.id.info);
		ImageView sadFace = (ImageView) activity.ratingDialog.findViewById(R.id.sadface);
		infoText.setVisibility(View.GONE);
		sadFace.setVisibility(View.VISIBLE);

		activity.vibrator.vibrate(80);
		if (Build.VERSION.SDK_INT < 19) {
			activity.runDelayTask(3);
		} else {
			activity.ratingDialog.dismiss();
		}
	}
}
