/*
 * Swaps the scan button's background image to give press feedback.
 */
package roid.spikesroid.computer_file_browser;

import android.view.MotionEvent;
import android.view.View;

class ScanButtonTouchListener implements View.OnTouchListener {
    final ConnectionManager manager;

    ScanButtonTouchListener(ConnectionManager manager) {
        this.manager = manager;
    }

    public boolean onTouch(View view, MotionEvent event) {
        switch (view.getId()) {
        case R.id.scanBtn:
        	// Down shows the pressed image, while cancel or any move restores the normal one;
        	// other actions, such as up, leave it as it is.
        	if (event.getAction()==MotionEvent.ACTION_DOWN) {
        		manager.scanButton.setBackgroundResource(R.drawable.scanbtn_back);
        	}
        	else if (event.getAction()==MotionEvent.ACTION_CANCEL) {
        		manager.scanButton.setBackgroundResource(R.drawable.scanbtn);
        	}
        	else if (event.getAction()==MotionEvent.ACTION_MOVE) {
        		manager.scanButton.setBackgroundResource(R.drawable.scanbtn);
        	}
            break;
        }
        // Returning false leaves the event unconsumed, so the button's click listener still fires.
        return false;
    }
}
