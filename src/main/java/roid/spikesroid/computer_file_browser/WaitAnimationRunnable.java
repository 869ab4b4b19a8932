/*
 * Shows the wait image above other views and starts its rotate animation. ConnectionCheckTask
 * posts it with runOnUiThread because its background thread cannot touch views.
 */
package roid.spikesroid.computer_file_browser;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

class WaitAnimationRunnable implements Runnable {

	final ConnectionCheckTask task;

	WaitAnimationRunnable(ConnectionCheckTask task) {
		this.task = task;}

	@Override
	public void run() {
		ImageView iv = (ImageView) task.activity.findViewById(R.id.imagewait12);
		iv.setVisibility(View.VISIBLE);
		iv.bringToFront();
		iv.startAnimation(AnimationUtils.loadAnimation(task.activity, R.anim.rotate));
	}

}
