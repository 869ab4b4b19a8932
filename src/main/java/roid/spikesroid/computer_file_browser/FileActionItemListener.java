/*
 * Handles a choice in the single-file action menu. It first rebuilds activity.transferList as the
 * full remote path of pendingFiles[0]. It then maps the clicked row to one of four actions: a
 * download followed by an action, a copy or move that shows the paste bar, a skip/overwrite
 * dialog, or a rename dialog. menuKind 1 has one extra leading row, so each shared action sits one
 * position lower than in menuKind 0; any other menuKind only closes the dialog. Commands are built
 * as a type character, then the path, then a closing ">".
 */
package roid.spikesroid.computer_file_browser;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;

class FileActionItemListener implements AdapterView.OnItemClickListener {
    private final String path;
    private final Dialog dialog;
    final MainActivity activity;

    FileActionItemListener(MainActivity activity, String path, Dialog dialog) {
        this.activity = activity;
        this.path = path;
        this.dialog = dialog;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int which, long id) {
        this.activity.transferList = "";
        this.activity.transferList = this.activity.pendingFiles[0];
        // The leading type character is dropped and the rest goes through stripShortcutPrefix,
        // then currentPath and a backslash are put in front. Example: currentPath "C:\Docs" and
        // pendingFiles[0] "1report.txt" give "C:\Docs\report.txt".
        this.activity.transferList = this.activity.transferList.substring(1, this.activity.transferList.length());
        this.activity.transferList = this.activity.stripShortcutPrefix(this.activity.transferList);
        this.activity.transferList = String.valueOf(this.activity.currentPath) + "\\" + this.activity.transferList;
        String name;
        if (this.activity.menuKind == 0) {
            if (which == 0) {
                // Each download row sets a different flag before calling sendImageFile.
                // DownloadTask later reads idleFlag to e-mail the file, shareAfterDownload to
                // share it, or cacheAfterDownload to show the cached toast.
                this.activity.cacheAfterDownload = 1;
                this.activity.sendImageFile();
            } else if (which == 1) {
                this.activity.idleFlag = 1;
                this.activity.sendImageFile();
            } else if (which == 2) {
                this.activity.shareAfterDownload = 1;
                this.activity.sendImageFile();
            } else if (which == 3) {
                RelativeLayout temp = (RelativeLayout) this.activity.findViewById(R.id.temp);
                RelativeLayout pasterHere = (RelativeLayout) this.activity.findViewById(R.id.pasteHere);
                temp.setVisibility(View.GONE);
                pasterHere.setVisibility(View.VISIBLE);
                ((Button) this.activity.findViewById(R.id.PasteHere)).setText("Paste Here");
                // lockState 1 goes with the paste label and 2 with the move label. This menu uses
                // literal label text, while menuKind 1 takes its labels from string resources.
                this.activity.lockState = 1;
                this.activity.transferList = "1" + this.activity.transferList + ">";
            } else if (which == 4) {
                RelativeLayout temp2 = (RelativeLayout) this.activity.findViewById(R.id.temp);
                RelativeLayout pasterHere2 = (RelativeLayout) this.activity.findViewById(R.id.pasteHere);
                temp2.setVisibility(View.GONE);
                pasterHere2.setVisibility(View.VISIBLE);
                ((Button) this.activity.findViewById(R.id.PasteHere)).setText("Move Here");
                this.activity.lockState = 2;
                this.activity.transferList = "1" + this.activity.transferList + ">";
            } else if (which == 5) {
                this.activity.transferList = "1" + this.activity.transferList + ">";
                // Copies the selected file through showSkipOverwriteDialog mode 3. The two numbers
                // are the same ones every caller in these menus passes.
                this.activity.showSkipOverwriteDialog("", "", 300, 290, 3);
            } else if (which == 6) {
                // Rename uses type character "4". Example: "4C:\Docs\report.txt>" splits into the
                // name "report" and the extension ".txt"; ending at length minus 1 drops the
                // closing ">".
                this.activity.transferList = "4" + this.activity.transferList + ">";
                name = "";
                String extension = "";
                // A dot counts only if it comes after the last backslash. So "4C:\v1.2\readme>"
                // has no extension, and its name is "readme".
                if (this.activity.transferList.lastIndexOf(".") > this.activity.transferList.lastIndexOf("\\")) {
                    name = this.activity.transferList.substring(this.activity.transferList.lastIndexOf("\\") + 1, this.activity.transferList.lastIndexOf("."));
                    extension = this.activity.transferList.substring(this.activity.transferList.lastIndexOf("."), this.activity.transferList.length() - 1);
                } else {
                    name = this.activity.transferList.substring(this.activity.transferList.lastIndexOf("\\") + 1, this.activity.transferList.length() - 1);
                }
                this.activity.showRenameDialog(this.activity.transferList, name, extension, 0, 1);
            } else if (which == 7) {
                // scanState 1 is set before the mode 5 dialog. The folder menu uses 2 and the
                // multi-select menu uses 3.
                this.activity.scanState = 1;
                this.activity.transferList = "1" + this.activity.transferList + ">";
                this.activity.showSkipOverwriteDialog("", "", 300, 290, 5);
            }
        } else if (this.activity.menuKind != 1) {
        } else {
            // Row 0 exists only in menuKind 1. It sends a "j" command with task code 8, built from
            // this.path rather than from transferList. For example, path "a.txt" under "C:\Docs"
            // gives "jC:\Docs\a.txt".
            if (which == 0) {
                this.activity.runTransferTask("j" + this.activity.currentPath + "\\" + this.path, 8);
            } else if (which == 1) {
                this.activity.cacheAfterDownload = 1;
                this.activity.sendImageFile();
            } else if (which == 2) {
                this.activity.idleFlag = 1;
                this.activity.sendImageFile();
            } else if (which == 3) {
                this.activity.shareAfterDownload = 1;
                this.activity.sendImageFile();
            } else if (which == 4) {
                RelativeLayout temp3 = (RelativeLayout) this.activity.findViewById(R.id.temp);
                RelativeLayout pasterHere3 = (RelativeLayout) this.activity.findViewById(R.id.pasteHere);
                temp3.setVisibility(View.GONE);
                pasterHere3.setVisibility(View.VISIBLE);
                ((Button) this.activity.findViewById(R.id.PasteHere)).setText(this.activity.getResources().getString(R.string.paste_here));
                this.activity.lockState = 1;
                this.activity.transferList = "1" + this.activity.transferList + ">";
            } else if (which == 5) {
                RelativeLayout temp4 = (RelativeLayout) this.activity.findViewById(R.id.temp);
                RelativeLayout pasterHere4 = (RelativeLayout) this.activity.findViewById(R.id.pasteHere);
                temp4.setVisibility(View.GONE);
                pasterHere4.setVisibility(View.VISIBLE);
                ((Button) this.activity.findViewById(R.id.PasteHere)).setText(this.activity.getResources().getString(R.string.move_here));
                this.activity.lockState = 2;
                this.activity.transferList = "1" + this.activity.transferList + ">";
            } else if (which == 6) {
                this.activity.transferList = "1" + this.activity.transferList + ">";
                this.activity.showSkipOverwriteDialog("", "", 300, 290, 3);
            } else if (which == 7) {
                this.activity.transferList = "4" + this.activity.transferList + ">";
                name = "";
                String extension2 = "";
                if (this.activity.transferList.lastIndexOf(".") > this.activity.transferList.lastIndexOf("\\")) {
                    name = this.activity.transferList.substring(this.activity.transferList.lastIndexOf("\\") + 1, this.activity.transferList.lastIndexOf("."));
                    extension2 = this.activity.transferList.substring(this.activity.transferList.lastIndexOf("."), this.activity.transferList.length() - 1);
                } else {
                    name = this.activity.transferList.substring(this.activity.transferList.lastIndexOf("\\") + 1, this.activity.transferList.length() - 1);
                }
                this.activity.showRenameDialog(this.activity.transferList, name, extension2, 0, 1);
            } else if (which == 8) {
                this.activity.scanState = 1;
                this.activity.transferList = "1" + this.activity.transferList + ">";
                this.activity.showSkipOverwriteDialog("", "", 300, 290, 5);
            }
        }
        // The dialog closes after every choice, including rows that match no branch.
        this.dialog.dismiss();
    }
}
