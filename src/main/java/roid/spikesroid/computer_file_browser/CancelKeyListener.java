/*
 * Lets the Back key cancel a transfer while its dialog is open. It shows a canceled toast, closes
 * the transfer socket and then the server socket where each is set, vibrates for 80 ms and
 * dismisses the wait dialog.
 */
package roid.spikesroid.computer_file_browser;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.Toast;

import java.io.IOException;

class CancelKeyListener implements DialogInterface.OnKeyListener {
final MainActivity activity;

    CancelKeyListener(MainActivity activity)
    {
            this.activity = activity;
    }

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
            KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK)  


            {  
            	
                Toast.makeText(activity.appContext, activity.getResources().getString(R.string.canceled) + "...", Toast.LENGTH_SHORT).show();

                  //close the transfer sockets

                  try {
                if (activity.transferSocket != null)
                activity.transferSocket.close();
                
                if (activity.serverSocket != null)
                activity.serverSocket.close();

                  activity.vibrator.vibrate(80);

            // If either close throws IOException, the catch skips the vibration and this dismiss,
            // so the wait dialog stays open.
            activity.waitDialog.dismiss();

        } catch (IOException  e) {

                e.printStackTrace();
        	
        }

            }

            // True is returned for every key, not only Back, so the dialog's own key handling
            // never runs.
            return true;
            }};
