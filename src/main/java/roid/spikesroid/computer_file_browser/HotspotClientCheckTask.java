/*
 * Background task started from MainActivity to wait for a client on the phone's hotspot.
 * doInBackground loops: it asks the activity to check hotspot clients, pings hotspotClientHost
 * when hotspotClientCount is nonzero, and sleeps 2000 ms between passes under a pass limit kept on
 * the activity. onPostExecute then hides the wait spinner. It either opens ConnectionManager,
 * fetches the chosen device's listing, or shows a not-connected message and clears
 * hotspotSearchStarted. hotspotClientCount and hotspotClientHost are the fields
 * HotspotClientListCallback sets.
 */
package roid.spikesroid.computer_file_browser;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Polls off the UI thread until the host in hotspotClientHost answers or the pass limit is reached, then
 * updates the view on the UI thread.
 */
class HotspotClientCheckTask extends AsyncTask<Object, Object, Object> {
    final MainActivity activity;
    HotspotClientCheckTask(MainActivity main) {
        activity = main;
    }
    @Override
    protected Object doInBackground(Object[] params) {
        return waitForConnection();
    }

    @Override
    protected void onPostExecute(Object result) {
        // waitForConnection always returns null, so this cast to Void never fails.
        onConnectionResult((Void) result);
    }
        @Override
        protected void onPreExecute() {

        }


    /**
     * Worst case, every pass both pings for 3000 ms (activity finishing, or lookup errors) and
     * sleeps 2000 ms. From a count of 0 that is eight passes, about 40 s.
     */
    protected Void waitForConnection(Void... arg0) {
        try {


            while (true) {
                activity.checkHotspotClients();
                // While hotspotClientCount is 0 no ping is tried, and the loop only waits out the pass
                // limit.
                if (activity.hotspotClientCount != 0) {
                    boolean reachable;
                    try {

                        // Each ping waits up to 3000 ms. A reachable host ends the loop, and so
                        // does an unreachable one unless the activity is finishing. A lookup or
                        // I/O error keeps polling.
                        reachable = InetAddress.getByName(activity.hotspotClientHost).isReachable(3000);
                        if (reachable) {

                            // Breaking here skips the counter step, so hotspotPollCount keeps its
                            // value. A later run that starts from 5 sleeps only three times: 5 to
                            // 6, 6 to 7, then the reset at 7.
                            break;
                        } else {
                            if (!activity.isFinishing()) {

                                break;
                            }
                        }
                    } catch (UnknownHostException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                Thread.sleep(2000);

                // hotspotPollCount lives on the activity and carries over between runs. From 0 it allows
                // eight 2000 ms sleeps, about 16 s, and is reset to 0 on the last pass.
                if(activity.hotspotPollCount!=7) {
                    activity.hotspotPollCount++;
                }
                else {
                    activity.hotspotPollCount=0;
                    break;
                }

            }
        } catch (InterruptedException e) {
            // An interrupt ends polling at once, and the result step still runs.
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Runs on the UI thread from onPostExecute. The isFinishing check keeps it from touching views
     * of a closing activity.
     */
    protected void onConnectionResult(Void arg0) {
        if (!activity.isFinishing())
        {
            ImageView imgeTemp = (ImageView) activity.findViewById(R.id.imagewait12H);

            // The animation is cleared before hiding, so the wait image stops spinning and gives
            // up its space.
            imgeTemp.setAnimation(null);
            imgeTemp.setVisibility(View.GONE);


            // The outcome depends only on hotspotClientCount, not on whether the ping answered.
            if(activity.hotspotClientCount!=0)
            {
                // The literal "blank" hides hotspotLayout and opens ConnectionManager. Any other
                // device is listed directly.
                if(AppState.currentDevice.equals("blank"))
                {

                    RelativeLayout previewLayout = (RelativeLayout) activity.findViewById(R.id.hotspotLayout);
                    previewLayout.setVisibility(View.GONE);
                    Intent launchManagerIntent = new Intent(activity.appContext, ConnectionManager.class);
                    activity.appContext.startActivity(launchManagerIntent);
                }
                else {
                            activity.fetchRemoteListing(AppState.currentDevice, activity.appContext);
                }
            }
            else
            {
                // The same toast is queued twice, so the message stays on screen for two short
                // durations in a row.
                Toast.makeText(activity.appContext, activity.getResources().getString(R.string.device_not_connected_detail)+".\n\n"+ activity.getResources().getString(R.string.wifi_instruction)+".", Toast.LENGTH_SHORT).show();
                Toast.makeText(activity.appContext, activity.getResources().getString(R.string.device_not_connected_detail)+".\n\n"+ activity.getResources().getString(R.string.wifi_instruction)+".", Toast.LENGTH_SHORT).show();

                // Reached only when hotspotClientCount is 0; hotspotSearchStarted is reset after the message.
                activity.hotspotSearchStarted=0;


            }

        }
    }

}
