/*
 * Holds for a delay chosen by stage, on a background thread. Stage 7 also starts the go_in
 * animation on windowLayout before sleeping and dismisses messageDialog afterward; other stages
 * only wait.
 */
package roid.spikesroid.computer_file_browser;

import android.os.AsyncTask;
import android.view.animation.AnimationUtils;

class ProgressAnimTask extends AsyncTask<Void, Void, Void> {

    private final int stage;
    final ConnectionManager manager;

    ProgressAnimTask(ConnectionManager manager, int stage) {
        this.manager = manager;
        this.stage = stage;
    }

    @Override
    protected void onPreExecute() {
    	if (stage == 7) {
    		manager.windowLayout.startAnimation(AnimationUtils.loadAnimation(manager.dialogOwner, R.anim.go_in));
    	}
    }

    /**
     * Stage 1 sleeps 120 ms, stage 4 300 ms, and stages 2, 3, 5, 6 and 7 400 ms; any other stage
     * returns at once. An interrupt is swallowed and only ends the sleep early.
     */
    protected Void runStage(Void... args) {
        if (stage == 1) {
            try {
                Thread.sleep(120);
            } catch (Exception ex) {
            }
        }
        else if (stage == 2) {
            try {
                Thread.sleep(400);
            } catch (Exception ex) {
            }
        }
        else if (stage == 3) {
            try {
                Thread.sleep(400);
            } catch (Exception ex) {
            }
        }
        else if (stage == 4) {
            try {
                Thread.sleep(300);
            } catch (Exception ex) {
            }
        }
        else if (stage == 5) {
            try {
                Thread.sleep(400);
            } catch (Exception ex) {
            }
        }
        else if (stage == 6) {
            try {
                Thread.sleep(400);
            } catch (Exception ex) {
            }
        }
        else if (stage == 7) {
            try {
                Thread.sleep(400);
            } catch (Exception ex) {
            }
        }
        return null;
   }

    protected void onStageDone(Void result) {
    	// messageDialog must still be set when stage 7 finishes, since it is dismissed without a
    	// null check.
    	if (stage == 7) {
	    	manager.messageDialog.dismiss();
    	}
    }

    @Override
    protected Void doInBackground(Void... args) {
        return runStage(args);
    }

    @Override
    protected void onPostExecute(Void result) {
        onStageDone(result);
    }
}
