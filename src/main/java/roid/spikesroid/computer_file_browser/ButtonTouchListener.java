/*
 * Gives the arrow button a pressed look by touch action. A press sets the feature_bar1 background,
 * and a cancel or any move clears it to transparent. Every branch returns false, so the event is
 * not consumed and the view still handles it itself, including its click.
 */
package roid.spikesroid.computer_file_browser;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

class ButtonTouchListener implements View.OnTouchListener {
	
final MainActivity activity;

	private final ImageButton arrowButton;



	ButtonTouchListener(MainActivity activity,ImageButton arow) {
			this.activity = activity;
	        this.arrowButton = arow;
	}
	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		
	    if  (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
	       
	    	arrowButton.setBackgroundResource(R.drawable.feature_bar1);
	    }
	    else if  (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
		       
	    	arrowButton.setBackgroundResource(android.R.color.transparent);
	    }
	    else if  (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
		    
	    	// Any move clears the highlight at once, even a small one that stays inside the
	    	// button.
	    	arrowButton.setBackgroundResource(android.R.color.transparent);
	    	
	    	return false;
	   }
	    return false;
	}}
