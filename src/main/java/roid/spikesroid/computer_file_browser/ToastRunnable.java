/*
 * Shows the stored message as a short Toast in the stored context each time it runs. Posting it to
 * the UI thread lets background code show toasts.
 */
package roid.spikesroid.computer_file_browser;

import android.content.Context;
import android.widget.Toast;

class ToastRunnable implements Runnable {
    final ConnectionManager manager;

    private final String message;
    private final Context context;

    ToastRunnable(ConnectionManager manager, Context context, String message) {
        this.manager = manager;
        this.context = context;
        this.message = message;
    }

    public void run() {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
