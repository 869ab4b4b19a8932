/*
 * Runs the file server in a loop. doInBackground calls activity.runFileServer on a worker thread.
 * When that returns, onPostExecute closes the activity's sockets and starts a fresh RefreshTask,
 * stopping once the activity is finishing.
 */
package roid.spikesroid.computer_file_browser;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;

public class RefreshTask extends AsyncTask<Void, Void, Void>{

	final MainActivity activity;
	
	public RefreshTask(final MainActivity activity){
		this.activity=activity;
	}
	
    protected Void refreshInBackground(Void... params) {
       
    	activity.runFileServer();
        return null;
       
    }

    @SuppressLint("NewApi")
	protected void repeatTask(Void result) {
 
        // Schedule the next repeat
    	if(!activity.isFinishing()){
    		activity.closeSockets();
    		RefreshTask task=new RefreshTask(activity);
    		// From Honeycomb on, the thread pool executor lets the server task run beside other
    		// AsyncTasks instead of queueing on the serial executor.
    		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB){
				task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
			else{
				task.execute();
			}
    	}	
    }

	@Override
	protected Void doInBackground(Void... params) {
		return refreshInBackground(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		repeatTask(result);
	}
}
