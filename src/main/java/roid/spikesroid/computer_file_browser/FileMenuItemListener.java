/*
 * Handles a choice in the folder action menu. Like the file menu, it first rebuilds transferList
 * as currentPath, a backslash and the selected name from pendingFiles[0]. It then sets up a copy
 * or move with the paste bar, opens a skip/overwrite dialog, or opens a rename dialog. Folder
 * commands use type character "2" where file commands use "1".
 */
package roid.spikesroid.computer_file_browser;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;

class FileMenuItemListener implements AdapterView.OnItemClickListener {
    private final Dialog dialog;
    final MainActivity activity;

    FileMenuItemListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int which, long id) {
        this.activity.transferList = "";
        this.activity.transferList = this.activity.pendingFiles[0];
        this.activity.transferList = this.activity.transferList.substring(1, this.activity.transferList.length());
        this.activity.transferList = this.activity.stripShortcutPrefix(this.activity.transferList);
        this.activity.transferList = String.valueOf(this.activity.currentPath) + "\\" + this.activity.transferList;
        if (which == 0) {
            RelativeLayout temp = (RelativeLayout) this.activity.findViewById(R.id.temp);
            RelativeLayout pasterHere = (RelativeLayout) this.activity.findViewById(R.id.pasteHere);
            temp.setVisibility(View.GONE);
            pasterHere.setVisibility(View.VISIBLE);
            ((Button) this.activity.findViewById(R.id.PasteHere)).setText(this.activity.getResources().getString(R.string.paste_here));
            this.activity.lockState = 1;
            // lockState 1 goes with the paste label and 2 with the move label. Both keep the path
            // wrapped as "2" + path + ">".
            this.activity.transferList = "2" + this.activity.transferList + ">";
        } else if (which == 1) {
            RelativeLayout temp2 = (RelativeLayout) this.activity.findViewById(R.id.temp);
            RelativeLayout pasterHere2 = (RelativeLayout) this.activity.findViewById(R.id.pasteHere);
            temp2.setVisibility(View.GONE);
            pasterHere2.setVisibility(View.VISIBLE);
            ((Button) this.activity.findViewById(R.id.PasteHere)).setText(this.activity.getResources().getString(R.string.move_here));
            this.activity.lockState = 2;
            this.activity.transferList = "2" + this.activity.transferList + ">";
        } else if (which == 2) {
            this.activity.transferList = "2" + this.activity.transferList + ">";
            this.activity.showSkipOverwriteDialog("", "", 300, 290, 3);
        } else if (which == 3) {
            this.activity.transferList = "4" + this.activity.transferList + ">";
            // A folder is renamed whole: the name is everything after the last backslash up to the
            // closing ">", and the extension is empty. The last argument is 2, where files pass 1.
            // Example: "4C:\Users\Photos>" gives "Photos".
            this.activity.showRenameDialog(this.activity.transferList, this.activity.transferList.substring(this.activity.transferList.lastIndexOf("\\") + 1, this.activity.transferList.length() - 1), "", 0, 2);
        } else if (which == 4) {
            // scanState 2 is set before the mode 5 dialog, matching 1 for files and 3 for a
            // multi-selection.
            this.activity.scanState = 2;
            this.activity.transferList = "2" + this.activity.transferList + ">";
            this.activity.showSkipOverwriteDialog("", "", 300, 290, 5);
        }
        // Rows past 4 only close the dialog.
        this.dialog.dismiss();
    }
}
