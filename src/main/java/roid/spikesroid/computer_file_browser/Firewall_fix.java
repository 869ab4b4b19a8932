/*
 * Help screen that shows its layout and hands the video button to OpenVideoClickListener. A
 * Vibrator is fetched into a field before that listener is attached.
 */
package roid.spikesroid.computer_file_browser;

import android.app.Activity;
import android.os.Bundle;
import android.os.Vibrator;

/**
 * Help for letting the computer program through the firewall, with a video link.
 */
public class Firewall_fix extends Activity {
	Vibrator vibrator;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_firewall_fix);
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		findViewById(R.id.videoBtn).setOnClickListener(new OpenVideoClickListener(this));
	}
}
