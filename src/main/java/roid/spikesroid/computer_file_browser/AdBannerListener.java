package roid.spikesroid.computer_file_browser;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdListener;

/**
 * onAdLoaded() shows the banner together with its close button; onAdFailedToLoad retries the request.
 */
class AdBannerListener extends AdListener {

	final MainActivity activity;

	AdBannerListener(MainActivity activity) {
        this.activity = activity;
	}
	
	@Override
	public void onAdLoaded()
	{
	             //show close button
		
		        activity.closeAdButton.setVisibility(View.VISIBLE);
	                activity.adView.setVisibility(View.VISIBLE);
	                
	                //slip from down
	                
	                AdView banner = activity.adView;
	                banner.startAnimation(AnimationUtils.loadAnimation(
        		            activity, R.anim.slip_from_down));
	                
	                
			     super.onAdLoaded();
	}
	
	/**
	 * bannerRetryCount grows on every call and is not reset here. The request is repeated only while it
	 * stays within AppState.maxAdRetries and getConnectionType() is not 0.
	 */
	@Override
	public void onAdFailedToLoad(int reason)
	{
		
		 //retry loading while under the retry limit
                    activity.bannerRetryCount++;
		
		if (activity.bannerRetryCount <= AppState.maxAdRetries && activity.getConnectionType() != 0)
		activity.adView.loadAd(activity.adRequest);
		
	}
}
