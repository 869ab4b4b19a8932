/*
 * On a scan tap, vibrates for 80 ms, then starts scan 7 on SDK levels below 19 or dismisses
 * messageDialog on newer ones. In both cases it reveals the firewall button with a slow shake.
 */
package roid.spikesroid.computer_file_browser;

import android.view.View;
import android.view.animation.AnimationUtils;

class ScanClickListener implements View.OnClickListener {
    final ConnectionManager manager;

    ScanClickListener(ConnectionManager manager) {
        this.manager = manager;
    }

    public void onClick(View view) {
    	manager.vibrator.vibrate(80);
	    if (android.os.Build.VERSION.SDK_INT < 19) {
	            manager.startScan(7);
	        } else {
	            manager.messageDialog.dismiss();
	        }
    	manager.firewallButton.setVisibility(View.VISIBLE);
    	manager.firewallButton.startAnimation(AnimationUtils.loadAnimation(manager, R.anim.shake_slow_slow));
    }
}
