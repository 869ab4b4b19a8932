package roid.spikesroid.computer_file_browser;

import android.content.Intent;

import com.google.android.gms.plus.PlusOneButton;

class PlusOneCallback implements PlusOneButton.OnPlusOneClickListener {
	final MenuAdapter adapter;
	 
	PlusOneCallback(final MenuAdapter adapter) {
		this.adapter=adapter;
	}
	
	/**
	 * The +1 intent is started for a result, so its outcome returns to the activity under request
	 * code 35.
	 */
	@Override
    public void onPlusOneClick(Intent intent) {
        // The client should fire the pending intent associated with the PlusOneButton
        // to trigger the +1 interaction.
		adapter.activity.startActivityForResult(intent, 35);
    }
}
