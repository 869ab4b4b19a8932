/*
 * Waits in the background for a download to finish, then acts on the file on the UI thread. When
 * uploadFlag is set, doInBackground clears it and checks AppState.downloadDone every 500 ms.
 * onPostExecute then dismisses the wait dialog. In connectionMode 1 it opens the file or shows a
 * screenshot preview; in any other mode it e-mails, shares or caches the file.
 */
package roid.spikesroid.computer_file_browser;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.File;

class DownloadTask extends AsyncTask<Void, Void, Void> {
    final MainActivity activity;

    DownloadTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Void doInBackground(Void... params) {
        if (this.activity.uploadFlag == 1) {
            this.activity.uploadFlag = 0;
            int j = 0;
            // j runs from 0 to 40, so the wait lasts at most 41 sleeps of 500 ms, about 20.5
            // seconds, and ends early once downloadDone is 1. If uploadFlag is not set there is no
            // wait at all.
            while (j <= 40 && AppState.downloadDone != 1) {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                }
                j++;
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // Nothing runs if the activity is finishing or downloadDone is still 0 after the wait.
        if (!this.activity.isFinishing() && AppState.downloadDone == 1) {
            // Both flags are reset before any action, so the next download's wait and progress
            // start over.
            AppState.downloadDone = 0;
            this.activity.completedFlag = 0;
            this.activity.waitDialog.dismiss();
            // In connectionMode 1 the file is opened. Any other mode is set back to 1 and runs at
            // most one follow-up action.
            if (this.activity.connectionMode == 1) {
                if (this.activity.mediaScanNeeded == 1) {
                    // The extension runs from the last dot to the end of the path and is compared
                    // in lowercase. For example, "/sdcard/shot.GIF" gives ".GIF", which matches
                    // ".gif".
                    String ext = this.activity.destinationPath.substring(this.activity.destinationPath.lastIndexOf("."), this.activity.destinationPath.length());
                    this.activity.mediaScanNeeded = 0;
                    if (ext.toLowerCase().equals(".gif")) {
                        Intent shareIntent = new Intent();
                        shareIntent.setAction("android.intent.action.VIEW");
                        shareIntent.setDataAndType(Uri.fromFile(new File(this.activity.destinationPath)), "image/jpeg");
                        this.activity.startActivity(shareIntent);
                        return;
                    }
                    // Other images requested with mediaScanNeeded go to the in-app screenshot
                    // preview instead of an external viewer.
                    this.activity.showScreenshotDialog(this.activity.destinationPath);
                    return;
                }
                Intent openIntent = new Intent();
                openIntent.setAction("android.intent.action.VIEW");
                openIntent.setDataAndType(Uri.fromFile(new File(this.activity.destinationPath)), this.activity.fileMime);
                this.activity.startActivity(openIntent);
                return;
            }
            this.activity.connectionMode = 1;
            // The flags are checked in the order e-mail, share, cache. Only the first one that is
            // set is handled and cleared.
            if (this.activity.idleFlag == 1) {
                this.activity.idleFlag = 0;
                this.activity.emailFile(this.activity.destinationPath);
            } else if (this.activity.shareAfterDownload == 1) {
                this.activity.shareAfterDownload = 0;
                this.activity.shareFile(this.activity.destinationPath);
            } else if (this.activity.cacheAfterDownload == 1) {
                this.activity.cacheAfterDownload = 0;
                Toast.makeText(this.activity, this.activity.getResources().getString(R.string.added_to_local_cache), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
