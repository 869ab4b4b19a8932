package roid.spikesroid.computer_file_browser;

import android.os.AsyncTask;

/**
 * Waits off the UI thread until the stored state leaves 0 or the activity starts finishing, then
 * calls initAds on the UI thread.
 */
class DelayedFinishTask extends AsyncTask<Void,Void,Void>{
    final FancySettings fancySettings;
    DelayedFinishTask(FancySettings ss){
        fancySettings=ss;
    }
    int finished=0;
    
    /**Sleeps for one poll interval at a time while the stored state is 0 and the activity is not finishing.
    */
    protected Void waitForDelay(Void... unused){
        try{
            // Being a do-while, this sleeps at least one poll interval even when the state is
            // already nonzero.
            do{
                Thread.sleep(fancySettings.pollInterval); //thread will freeze here still for a time corresponding to the poll interval
            }while(fancySettings.getNetworkType()==0 && fancySettings.isFinishing()==false);
            // Set only when the loop ends normally; an interrupt skips it.
            finished=1;
        }
        catch (InterruptedException e){
            e.printStackTrace();
        }
        return null;
    }
    
    //Runs the follow-up step unless the activity is finishing.
    protected void onWaitFinished(Void unused){
        // Checked again on the UI thread, because the activity may start finishing after the loop
        // has exited.
        if(fancySettings.isFinishing()==false){
            fancySettings.initAds();
        }
    }
    
    @Override
    protected Void doInBackground(Void... unused){
        return waitForDelay(unused);
    }
    
    @Override
    protected void onPostExecute(Void unused){
        onWaitFinished(unused);
    }
}
