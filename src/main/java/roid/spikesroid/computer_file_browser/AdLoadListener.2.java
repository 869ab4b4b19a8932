package roid.spikesroid.computer_file_browser;

import android.view.View;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.d_2;

class AdLoadListener extends a_2 {

	final MainActivity activity;

	private final ImageButton imagewait39;
	private final AdView adView;
	private final d_2 adRequest;

	AdLoadListener(MainActivity activity, ImageButton imagewait39, AdView adView, d_2 adRequest) {
		this.activity = activity;
		this.imagewait39 = imagewait39;
		this.adView = adView;
		this.adRequest = adRequest;
	}

	@Override
	public void a() {
		// Shows imagewait39 and the ad view before passing the call to the parent class.
		imagewait39.setVisibility(View.VISIBLE);
		adView.setVisibility(View.VISIBLE);
		super.a();
	}

	@Override
	public void a(int errorCode) {
		// Retry loading a limited number of times while a connection is available
		activity.adRetryCount++;
		if (activity.adRetryCount <= AppGlobals.maxAdRetries && activity.getConnectionType() != 0)
			adView.a(adRequest);
	}
}
