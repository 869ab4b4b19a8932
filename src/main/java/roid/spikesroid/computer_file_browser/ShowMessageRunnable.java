/*
 * Builds and shows an AlertDialog with a title, a centered message, an icon and one button
 * labelled settings.okLabel. Being a Runnable lets a caller post it to the UI thread, where the
 * dialog has to be created.
 */
package roid.spikesroid.computer_file_browser;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

class ShowMessageRunnable implements Runnable{
    final FancySettings settings;
    private final Context context;
    private final String title;
    private final String message;
    /**
     * Unboxed in run(), so it must not be null.
     */
    private final Boolean success;
    private final int iconType;
    private final int showRestart;
    private final int restartFlag;
    ShowMessageRunnable(FancySettings s,Context c,String arg0,String arg1,Boolean success0,int iconType0,int showRestart0,int restartFlag0){
        settings=s;
        context=c;
        title=arg0;
        message=arg1;
        success=success0;
        iconType=iconType0;
        showRestart=showRestart0;
        restartFlag=restartFlag0;
    }
    
    /** Shows a message dialog with the title, the centered text, an icon
     * and a single button.
     */
    @Override
    public void run(){
        android.app.AlertDialog.Builder builder=new AlertDialog.Builder(context);
        builder.setTitle(title);
        TextView ta=new TextView(context);
        ta.setText(message);
        ta.setGravity(Gravity.CENTER);
        builder.setView(ta);
        // Icon choice: success false gives error1; success true with iconType 1 gives dev, and any
        // other iconType gives right1.
        if(!success){
            builder.setIcon(R.drawable.error1);
        }
        else{
            if(success){
                if(iconType==1){ //developer message
                    builder.setIcon(R.drawable.dev);
                }
                else{
                    builder.setIcon(R.drawable.right1);
                }
            }
        }
        // showRestart 1 attaches RestartActivityClickListener, which restarts FancySettings only
        // when restartFlag is also 1. Any other value gets the no-op listener, and the dialog
        // closes on press either way.
        if(showRestart==1){
            builder.setNegativeButton(settings.okLabel,new RestartActivityClickListener(this,restartFlag));
        }
        else{
            builder.setNegativeButton(settings.okLabel,new NoOpClickListener(this));
        }
        builder.show();
    }
}
