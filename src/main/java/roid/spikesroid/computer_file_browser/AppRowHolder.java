/*
 * Holds the name view of one app row so a recycled row can be refilled.
 */
package roid.spikesroid.computer_file_browser;

import android.widget.TextView;

/**
 * Stored as a row's tag, so a recycled row gets nameView back without searching again.
 */
class AppRowHolder {
		

		TextView nameView;

	}
