/*
 * Polls on a background thread, sleeping refreshInterval milliseconds between checks, until
 * ConnectionManager reports a nonzero network type or is finishing. Then, on the UI thread, it
 * calls initAds unless the activity is finishing by then.
 */
package roid.spikesroid.computer_file_browser;

import android.os.AsyncTask;

class AdDelayTask extends AsyncTask<Void, Void, Void> {
    final ConnectionManager manager;
    
    /**
     * Becomes 1 only when the loop exits through its break; an interrupt leaves it 0, though
     * onPostExecute still runs.
     */
    int finished = 0;

    AdDelayTask(ConnectionManager manager) {
        this.manager = manager;
    }

    protected Void waitForDelay(Void... args) {
        try {
            for (;;) {
            	Thread.sleep(manager.refreshInterval);
                if (manager.getNetworkType()!= 0 || manager.isFinishing())
                    break;
            }
            finished = 1;
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    protected void onWaitDone(Void result) {
        if (manager.isFinishing())
        	return;
        	manager.initAds();
    }

    @Override
    protected Void doInBackground(Void... args) {
        return waitForDelay(args);
    }

    @Override
    protected void onPostExecute(Void result) {
        onWaitDone(result);
    }
}
