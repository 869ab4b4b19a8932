package roid.spikesroid.computer_file_browser;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.a_2;

/**
 * a() shows the banner together with its close button; a(int) retries the request.
 */
class AdBannerListener extends a_2{

	final MainActivity activity;

	AdBannerListener(MainActivity activity) {
        this.activity = activity;
	}
	
	@Override
	public void a()
	{
	             //show close button
		
		        activity.closeAdButton.setVisibility(View.VISIBLE);
	                activity.adView.setVisibility(View.VISIBLE);
	                
	                //slip from down
	                
	                AdView banner = activity.adView;
	                banner.startAnimation(AnimationUtils.loadAnimation(
        		            activity, R.anim.slip_from_down));
	                
	                
			     super.a();
	}
	
	/**
	 * pendingOpP grows on every call and is not reset here. The request is repeated only while it
	 * stays within AppState.maxAdRetries and getConnectionType() is not 0.
	 */
	@Override
	public void a(int reason)
	{
		
		 //retry loading while under the retry limit
                    activity.pendingOpP++;
		
		if (activity.pendingOpP <= AppState.maxAdRetries && activity.getConnectionType() != 0)
		activity.adView.a(activity.adRequest);
		
	}
}
