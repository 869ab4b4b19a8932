/*
 * Handles the scan and firewall buttons of a ConnectionManager. Scan swaps the button background
 * and calls initConnection(1, 1), and firewall opens the Firewall_fix screen; every click, matched
 * or not, vibrates for 80 ms.
 */
package roid.spikesroid.computer_file_browser;

import android.content.Intent;
import android.view.View;

class ConnectionButtonListener implements View.OnClickListener {

	final ConnectionManager manager;
	
	ConnectionButtonListener(final ConnectionManager manager){
		this.manager=manager;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.scanBtn: 
			manager.scanButton.setBackgroundResource(R.drawable.scanbtn);
			manager.initConnection(1,1);
			break;
		case R.id.firewallBtn:
			Intent intent=new Intent(manager.appContext,Firewall_fix.class);
			manager.appContext.startActivity(intent);
			break;
			
		default:
			break;
		}	
		manager.vibrator.vibrate(80);
	}
}
