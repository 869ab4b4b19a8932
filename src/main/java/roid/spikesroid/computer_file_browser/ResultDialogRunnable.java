/*
 * Builds and shows an AlertDialog with a title, a centered text body, an icon picked from the
 * success flag, and an OK button whose listener depends on buttonMode. Because it is a Runnable,
 * it can be posted to the UI thread, where dialogs must be shown.
 */
package roid.spikesroid.computer_file_browser;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.TextView;

class ResultDialogRunnable implements Runnable {
    final ConnectionManager manager;
    private final int buttonArg;
    private final int buttonMode;
    private final Context context;
    private final int iconType;
    private final String text;
    private final String title;
    private final Boolean success;

    ResultDialogRunnable(ConnectionManager manager, Context context, String title, String text, Boolean success, int iconType, int buttonMode, int buttonArg) {
        this.manager = manager;
        this.context = context;
        this.title = title;
        this.text = text;
        this. success =  success ;
        this.iconType = iconType;
        this.buttonMode = buttonMode;
        this.buttonArg = buttonArg;
    }

    public void run() {
        // context supplies the dialog's window and theme. manager supplies the ok1 label and is
        // reached by the button listeners through this runnable.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        TextView message = new TextView(context);
        message.setText(text);
        // 17 is Gravity.CENTER, centering the text both ways.
        message.setGravity(17);
        builder.setView(message);
         // iconType matters only when success is true: 1 shows dev and any other value shows
         // right1, while false always shows error1.
         if (success == false) {
            builder.setIcon(R.drawable.error1);
        }else{
        	 if (success == true) {
        		if (iconType != 1) {
                    builder.setIcon(R.drawable.right1);
               }else{
            	   builder.setIcon(R.drawable.dev);
               }
           }
        }
        String button_title =  manager.getResources().getString(R.string.ok1);
        // buttonMode 1 attaches ResultCodeOkListener carrying buttonArg. Any other mode gets
        // ResultOkListener. Both use the ok1 label.
        if (buttonMode == 1) {
            builder.setNegativeButton(button_title, new ResultCodeOkListener(this,buttonArg));
            		
            } else {
            builder.setNegativeButton(button_title, new ResultOkListener(this));
        }
        builder.show();
    }
}
