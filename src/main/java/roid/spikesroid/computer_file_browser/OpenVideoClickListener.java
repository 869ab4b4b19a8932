/*
 * On click, vibrates for 80 ms and opens a fixed video through a vnd.youtube: ACTION_VIEW intent,
 * also passing the id under the VIDEO_ID extra; the activity is started from the Firewall_fix
 * activity.
 */
package roid.spikesroid.computer_file_browser;

import android.content.Intent;
import android.net.Uri;
import android.os.Vibrator;
import android.view.View;

class OpenVideoClickListener implements View.OnClickListener{
    final Firewall_fix firewallFix;
    OpenVideoClickListener(Firewall_fix fire){
        firewallFix=fire;
    }
        
    @Override public void onClick(View v){
        Vibrator vibit=firewallFix.vibrator;
        vibit.vibrate(80);
        Intent emailIntent=new Intent(Intent.ACTION_VIEW,Uri.parse("vnd.youtube:"+"dc5qOGjGHhI"));
        emailIntent.putExtra("VIDEO_ID","dc5qOGjGHhI");
        firewallFix.startActivity(emailIntent);
    }
}
