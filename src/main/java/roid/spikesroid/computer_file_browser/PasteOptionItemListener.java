/*
 * Handles the action menu for a multi-selection. It first leaves multi-select mode, then shows the
 * paste bar for a copy or move, or opens the skip/overwrite dialog in mode 3 or 5. It does not
 * build transferList itself, unlike the single-item menus.
 */
package roid.spikesroid.computer_file_browser;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

class PasteOptionItemListener implements AdapterView.OnItemClickListener {
    private final Dialog dialog;
    final MainActivity activity;

    PasteOptionItemListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int which, long id) {
        // Multi-select is turned off before any branch runs, so the list drops its yellow
        // highlight the next time it binds rows.
        this.activity.multiSelectMode = 0;
        if (which == 0) {
            RelativeLayout temp = (RelativeLayout) this.activity.findViewById(R.id.temp);
            RelativeLayout pasterHere = (RelativeLayout) this.activity.findViewById(R.id.pasteHere);
            temp.setVisibility(View.GONE);
            pasterHere.setVisibility(View.VISIBLE);
            ((Button) this.activity.findViewById(R.id.PasteHere)).setText(this.activity.getResources().getString(R.string.paste_here));
            // lockState 1 goes with the Paste Here label and 2 with Move Here, as in the
            // single-item menus.
            this.activity.lockState = 1;
        } else if (which == 1) {
            RelativeLayout temp2 = (RelativeLayout) this.activity.findViewById(R.id.temp);
            RelativeLayout pasterHere2 = (RelativeLayout) this.activity.findViewById(R.id.pasteHere);
            temp2.setVisibility(View.GONE);
            pasterHere2.setVisibility(View.VISIBLE);
            ((Button) this.activity.findViewById(R.id.PasteHere)).setText(this.activity.getResources().getString(R.string.move_here));
            this.activity.lockState = 2;
        } else if (which == 2) {
            this.activity.showSkipOverwriteDialog("", "", 300, 290, 3);
        } else if (which == 3) {
            // scanState 3 marks a multi-selection for the mode 5 dialog; single files use 1 and
            // folders use 2.
            this.activity.scanState = 3;
            this.activity.showSkipOverwriteDialog("", "", 300, 290, 5);
        }
        ((ImageButton) this.activity.findViewById(R.id.selectBtn)).setImageResource(R.drawable.transfer);
        // The select button's transfer icon has just been restored, and the dialog now closes for
        // every row, including rows that match no branch.
        this.dialog.dismiss();
    }
}
