/*
 * Counts down once, then asks the activity to show its rating dialog; ticks do nothing.
 */
package roid.spikesroid.computer_file_browser;

import android.os.CountDownTimer;

public class RetryTimer extends CountDownTimer {

	final MainActivity activity;
	
	public RetryTimer(final MainActivity activity,long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity=activity;
	}

	@Override
	public void onFinish() {
		activity.showRatingDialog();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		
	}

}
