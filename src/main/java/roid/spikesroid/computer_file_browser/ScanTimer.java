/*
 * A countdown whose only effect is to set manager.scanStep to 1 when it ends; UdpScanTask's
 * receive loop stops on that flag.
 */
package roid.spikesroid.computer_file_browser;

import android.os.CountDownTimer;

public class ScanTimer extends CountDownTimer {
    final ConnectionManager manager;

    public ScanTimer(ConnectionManager manager, long countdownDuration, long interval) {
        super(countdownDuration, interval);
        this.manager = manager;
    }

    public void onFinish() {
        manager.scanStep = 1;
    }

    public void onTick(long milliseconds) {
    }
}
