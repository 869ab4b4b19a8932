/*
 * Probes one entry of the activity's scan list per run and chains runs until every entry has been
 * checked. In the background it takes the address from scanLabels[scanIndex], tests the control
 * port and, on success, replaces the label's first character with "1". The post-execute step
 * advances scanIndex, rebuilds the SmallConAdapter so the list shows the new label, and either
 * starts the next probe or resets scanIndex to 0.
 */
package roid.spikesroid.computer_file_browser;

import android.os.AsyncTask;

class ListItemProcessTask extends AsyncTask<Void, Void, Void> {

	final MainActivity activity;

	private final int delayed;

	ListItemProcessTask(MainActivity activity, int delayed) {
		this.activity = activity;
		this.delayed = delayed;
	}

	@Override
	protected void onPreExecute() {}

	protected Void processItem(Void... params) {
		try {
			// A non-zero delayed adds a 500 ms pause before the probe.
			if (delayed != 0) Thread.sleep(500);
			// The address sits between '[' and the trailing character of the label
			String ip = activity.scanLabels[activity.scanIndex];
			ip = ip.substring(ip.indexOf("[") + 1, ip.length() - 1);

			if (activity.initialCheckDone == 0) {

				activity.initialCheckDone = 1;
				Thread.sleep(13000);
				activity.connectType = activity.connectionChecker.getNetworkState();
			}

			// Type 2 allows 200 ms and type 1 allows 1000 ms; any other type leaves the label
			// unchanged.
			if (activity.connectType == 2) {
				int socketResult = activity.checkHostConnection(ip, activity.controlPort, 200);
				if (socketResult == 1) {
					// Only the first character changes, so the rest of the label stays as shown.
					activity.scanLabels[activity.scanIndex] = "1" + activity.scanLabels[activity.scanIndex].substring(1, activity.scanLabels[activity.scanIndex].length());
				}
			} else if (activity.connectType == 1) {
				int socketResult = activity.checkHostConnection(ip, activity.controlPort, 1000);
				if (socketResult == 1) {
					activity.scanLabels[activity.scanIndex] = "1" + activity.scanLabels[activity.scanIndex].substring(1, activity.scanLabels[activity.scanIndex].length());
				}
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		return null;
	}

	protected void advanceItem(Void result) {
		if (activity.isFinishing()) return;
		activity.scanIndex++;
		activity.smallConAdapter = new SmallConAdapter(activity.appContext, activity.scanLabels);
		activity.smallConList.setAdapter(activity.smallConAdapter);
		activity.smallConAdapter.notifyDataSetChanged();
		// runProbeTask(1) is started from each finished run, so the probes follow one another down
		// the list.
		if (activity.scanIndex < activity.scanLabels.length) activity.runProbeTask(1);
		else activity.scanIndex = 0;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return processItem(params);}

	@Override
	protected void onPostExecute(Void result) {
		advanceItem(result);
	}
}
