/*
 * Opens a received image in an external viewer. It vibrates for 80 ms, clears AppState.dialogOpen,
 * dismisses the screenshot dialog, then sends a VIEW intent for filePath with the type image/jpeg.
 */
package roid.spikesroid.computer_file_browser;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

class ImageOpenClickListener implements View.OnClickListener {
    private final String filePath;
    final MainActivity activity;

    ImageOpenClickListener(MainActivity activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }

    public void onClick(View v) {
        this.activity.vibrator.vibrate(80);
        AppState.dialogOpen = 0;
        this.activity.screenshotDialog.dismiss();
        Intent shareIntent = new Intent();
        shareIntent.setAction("android.intent.action.VIEW");
        Uri uri = Uri.fromFile(new File(this.filePath));
        shareIntent.setDataAndType(uri, "image/jpeg");
        this.activity.startActivity(shareIntent);
    }
}
