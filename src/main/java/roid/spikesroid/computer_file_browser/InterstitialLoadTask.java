/*
 * Runs a background step that returns at once, then, on the UI thread, sets up and loads the
 * activity's interstitial ad.
 */
package roid.spikesroid.computer_file_browser;

import android.os.AsyncTask;

import com.google.android.gms.ads.AdRequest;


class InterstitialLoadTask extends AsyncTask<Object, Object, Object> {
    final MainActivity activity;
    InterstitialLoadTask(MainActivity main) {
        activity = main;
    }
    @Override
    protected Object doInBackground(Object[] params) {
        return pauseBeforeAd();
    }

    @Override
    protected void onPostExecute(Object result) {
        loadInterstitial((Void) result);
    }
        @Override
        protected void onPreExecute() {
        }

    protected Void pauseBeforeAd(Void... arg0) {

        try {
            // A zero sleep makes the background step return immediately, so onPostExecute follows
            // with no real delay.
            Thread.sleep(0);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return null;
    }

    protected void loadInterstitial(Void arg0) {
// A finishing activity gets no ad setup or load at all.
if(!activity.isFinishing()) {
    // adUnitIdSet gates the id so it reaches interstitialAd only on the first run.
    if (activity.adUnitIdSet == 0) {
        activity.interstitialAd.setAdUnitId(activity.getInterstitialId());
        activity.adUnitIdSet = 1;

        activity.loadHomeAd(2);
    }
    // The request is kept in backupAdRequest so InterstitialAdListener can reload with it after a
    // failure or a close.
    activity.backupAdRequest = new AdRequest.Builder().build();
    activity.interstitialAd.loadAd(activity.backupAdRequest);


    // Every run attaches a fresh listener tied to this task, replacing any listener set earlier on
    // the same ad object.
    activity.interstitialAd.setAdListener(new InterstitialAdListener(InterstitialLoadTask.this));


}
    }
}
