/*
 * Dismisses one of three FancySettings dialogs after a 400 ms pause, picked by mode: 5 closes
 * languageDialog, 6 closes manualIpDialog and 7 closes latestMessageDialog. onPreExecute starts
 * the go_in animation on the UI thread for modes 6 and 7, doInBackground sleeps on a worker thread
 * while it plays, and onPostExecute dismisses the dialog back on the UI thread. Any other mode
 * does nothing at each step.
 */
package roid.spikesroid.computer_file_browser;

import android.os.AsyncTask;
import android.view.animation.AnimationUtils;

class AnimatedDismissTask extends AsyncTask<Void,Void,Void>{
    final FancySettings settings;
    private final int mode;
    AnimatedDismissTask(FancySettings settings0,int mode0){
        settings=settings0;
        mode=mode0;
    }

    @Override
    protected Void doInBackground(Void... unused){
        return waitInBackground(unused);
    }

    @Override
    protected void onPostExecute(Void result) {
        dismissTarget(result);
    }

    @Override
    protected void onPreExecute() {
        if(mode==6){
            settings.adLayout.startAnimation(AnimationUtils.loadAnimation(settings.manualIpContext,R.anim.go_in));
        }
        else if(mode==7){
            settings.openedWindowsLayout.startAnimation(AnimationUtils.loadAnimation(settings.latestMessageContext,R.anim.go_in));
        }
    }

    protected Void waitInBackground(Void... unused){
        if(mode==5){
            try{
                // An interrupted sleep is swallowed, so onPostExecute still dismisses the dialog,
                // only sooner.
                Thread.sleep(400);
            }catch(Exception oo34){}
        }
        else if(mode==6){
            try{
                Thread.sleep(400);
            }catch(Exception oo34){}
        }
        else if(mode==7){
            try{
                Thread.sleep(400);
            }catch(Exception oo34){}
        }
        return null;
    }
      
    protected void dismissTarget(Void result){
        if(mode==5){
            settings.languageDialog.dismiss();
        }
        else if(mode==6){
            settings.manualIpDialog.dismiss();
        }
        else if(mode==7){
            settings.latestMessageDialog.dismiss();
        }
    }
}
