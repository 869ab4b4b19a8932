/*
 * Waits four seconds on a background thread, then, back on the UI thread, closes the activity's
 * sockets and finishes it.
 */
package roid.spikesroid.computer_file_browser;

import android.os.AsyncTask;

class ExitTask extends AsyncTask<Object, Object, Object>{
    final MainActivity activity;
    ExitTask(MainActivity main) {
        activity = main;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return sleepBeforeExit();
    }

    @Override
    protected void onPostExecute(Object result) {
        exitApp((Void) result);
    }
    protected Void sleepBeforeExit(Void... arg0) {

        try {
            Thread.sleep(4000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return null;
    }

    protected void exitApp(Void arg0) {



        activity.closeSockets();
        activity.finish();
    }
}
