/*
 * Ends a batch of received files. It vibrates for 1100 ms, calls requestSizeCheck on the activity,
 * then sets filesReceived and bytesTotal back to zero.
 */
package roid.spikesroid.computer_file_browser;

class FileSizeRunnable implements Runnable {
    final MainActivity activity;

    FileSizeRunnable(MainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        float kb = ((float) this.activity.bytesTotal) / 1024.0f;
        String buffer = "";
        if (this.activity.bytesTotal < 1024) {
            buffer = String.valueOf(String.valueOf(this.activity.bytesTotal)) + " Bytes";
        } else if (kb >= 1048576.0f) {
            buffer = String.valueOf(String.valueOf(String.format("%.2f", new Object[]{Float.valueOf(kb / 1048576.0f)}))) + " Gb";
        } else if (kb >= 1024.0f) {
            buffer = String.valueOf(String.valueOf(String.format("%.2f", new Object[]{Float.valueOf(kb / 1024.0f)}))) + " Mb";
        } else {
            buffer = String.valueOf(String.valueOf(String.format("%.2f", new Object[]{Float.valueOf(kb)}))) + " Kb";
        }
        this.activity.vibrator.vibrate(1100);
        // Both counters are zeroed last, after requestSizeCheck, so the next batch counts from
        // zero.
        this.activity.requestSizeCheck();
        this.activity.filesReceived = 0;
        this.activity.bytesTotal = 0;
    }
}
