/*
 * Click handler that hides ConnectionManager's banner ad and its close button together. Nothing
 * here shows them again.
 */
package roid.spikesroid.computer_file_browser;

import android.view.View;

class HideManagerAdClickListener implements View.OnClickListener {
    final ConnectionManager manager;

    HideManagerAdClickListener(ConnectionManager manager) {
        this.manager = manager;
    }

    public void onClick(View view) {
        // Gone, so the ad and its button give up their layout space.
        manager.adView.setVisibility(View.GONE);
        manager.closeAdButton.setVisibility(View.GONE);
    }
}
