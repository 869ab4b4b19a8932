/*
 * When the countdown ends and the activity is not finishing, calls onFirstRun. If an interstitial
 * ad exists, it does so only while wifiStarted is not 1 and the ad has not loaded.
 */
package roid.spikesroid.computer_file_browser;

import android.os.CountDownTimer;

public class TimeoutTimer extends CountDownTimer {

	final MainActivity activity;
	
	public TimeoutTimer(final MainActivity activity,long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity=activity;
	}

	@Override
	public void onFinish() {
		if(!activity.isFinishing()){
			if(activity.interstitialAd!=null){
				if(activity.wifiStarted!=1&&!activity.interstitialAd.isLoaded()){
					activity.onFirstRun();
				}
			}
			else{
				activity.onFirstRun();
			}
		}
	}

	@Override
	public void onTick(long millisUntilFinished) {
		
	}

}
