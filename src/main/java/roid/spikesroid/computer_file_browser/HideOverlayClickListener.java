/*
 * Hides the activity's ad view together with its close button; this listener never shows them
 * again.
 */
package roid.spikesroid.computer_file_browser;

import android.view.View;

class HideOverlayClickListener implements View.OnClickListener {

	final MainActivity activity;

	HideOverlayClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.adView.setVisibility(View.GONE);
		activity.closeAdButton.setVisibility(View.GONE);
	}
}
