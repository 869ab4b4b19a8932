package roid.spikesroid.computer_file_browser;

class BufferProgressRunnable implements Runnable {
    final MainActivity activity;

    BufferProgressRunnable(MainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.transferActive = this.activity.transferActive + this.activity.lastReadCount;
        // Example: transferActive 1536 after adding and expectedSize 2048 give 75.0. A total past
        // the expected size is capped at 100.
        this.activity.fileSizeMb = (((double) this.activity.transferActive) / ((double) this.activity.expectedSize)) * 100.0d;
        if (this.activity.fileSizeMb > 100.0d) {
            this.activity.fileSizeMb = 100.0d;
        }
        MainActivity mainActivity = this.activity;
        mainActivity.cachedText = Double.toString(this.activity.fileSizeMb);
        // A finished transfer always shows 100, whatever the ratio.
        if (this.activity.completedFlag == 1) {
            this.activity.cachedText = "100";
        }
        this.activity.guideShown = this.activity.cachedText.indexOf(".");
        // Everything from the decimal point on is cut without rounding, so 75.0 becomes "75%
        // buffered...".
        if (this.activity.guideShown != -1) {
            this.activity.cachedText = String.valueOf(this.activity.cachedText.substring(0, this.activity.cachedText.indexOf(".")));
            mainActivity = this.activity;
            mainActivity.cachedText = String.valueOf(mainActivity.cachedText) + "% buffered...";
        } else {
            mainActivity = this.activity;
            mainActivity.cachedText = String.valueOf(mainActivity.cachedText) + "% buffered...";
        }
        this.activity.waitTimeText.setText(this.activity.cachedText);
    }
}
