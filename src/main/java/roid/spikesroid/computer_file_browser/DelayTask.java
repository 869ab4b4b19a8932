/*
 * Plays one animation, waits, then runs one follow-up, all chosen by delayType. onPreExecute
 * starts the animation on the UI thread, sleepForDelay blocks a background thread for the wait,
 * and onDelayFinished reacts on the UI thread once the wait ends, so the follow-up always comes
 * after the animation began. Types 1, 2, 3, 4 and 7 are handled; any other type animates nothing,
 * does not sleep and does nothing afterwards.
 */
package roid.spikesroid.computer_file_browser;

import android.os.AsyncTask;
import android.view.View;
import android.view.animation.AnimationUtils;

class DelayTask extends AsyncTask<Object, Object, Object> {
    final MainActivity activity;
    private final int delayType;
    DelayTask(MainActivity main, int type) {
        activity = main;
        delayType = type;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return sleepForDelay();
    }

    @Override
    protected void onPostExecute(Object result) {
        // sleepForDelay always returns null, so this cast cannot fail.
        onDelayFinished((Void) result);
    }
        @Override
        protected void onPreExecute() {
            if (delayType == 1) {
                activity.questionButton.startAnimation(AnimationUtils.loadAnimation(activity.animationContext, R.anim.fade_in));
            } else if (delayType == 2) {
                activity.featureLayout.startAnimation(AnimationUtils.loadAnimation(activity.animationContext, R.anim.go_in));
            } else if (delayType == 3) {
                activity.ratingLayout.startAnimation(AnimationUtils.loadAnimation(activity.ratingContext, R.anim.go_in_slow));
            } else if (delayType == 4) {
                activity.unusedLayout.startAnimation(AnimationUtils.loadAnimation(activity.waitContext, R.anim.go_in_slow));
            } else if (delayType == 7) {
                activity.bannerLayout.startAnimation(AnimationUtils.loadAnimation(activity.contextHolder, R.anim.go_in_slow));
            }
        }

    /**
     * Sleeps 120 ms for type 1, 500 for type 2, 800 for type 3 and 1000 for types 4 and 7; an
     * interrupt or any other exception is swallowed, so the follow-up still runs, only earlier.
     */
    protected Void sleepForDelay(Void... arg0) {
        if(delayType==1) {
            try {
                Thread.sleep(120);
            } catch (Exception e) {

            }

        }
        else if(delayType==2)
        {
            try {
                Thread.sleep(500);
            } catch (Exception e) {

            }
        }
        else if(delayType==3)
        {
            try {
                Thread.sleep(800);
            } catch (Exception e) {

            }
        }
        else if(delayType==4)
        {
            try {
                Thread.sleep(1000);
            } catch (Exception e) {

            }
        }
        else if(delayType==7)
        {
            try {
                Thread.sleep(1000);
            } catch (Exception e) {

            }
        }

        return null;
    }

    /**
     * Type 1 hides the question button after its fade-in, types 3, 4 and 7 each dismiss their own
     * dialog, and type 2 only animates.
     */
    protected void onDelayFinished(Void arg0) {
        if(delayType==1) {
            activity.questionButton.setVisibility(View.GONE);
        }
        else if(delayType==2)
        {

        }
        else if(delayType==3)
        {
            activity.ratingDialog.dismiss();
        }
        else if(delayType==4)
        {

            activity.unusedDialog.dismiss();
        }
        else if(delayType==7)
        {

            activity.pendingDialog.dismiss();
        }
    }
}
