/*
 * Sends a name typed into a dialog as an "h" command through runTransferTask with code 7. The
 * command is prefix, folder, a backslash and the name, ending in "<". Mode 1 also puts suffix
 * before the "<"; other modes leave it out.
 */
package roid.spikesroid.computer_file_browser;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class NameInputSubmitListener implements View.OnClickListener {
    private final Dialog dialog;
    private final EditText editText;
    private final String folder;
    private final int mode;
    final MainActivity activity;
    private final String prefix;
    private final String suffix;

    NameInputSubmitListener(MainActivity activity, EditText editText, int mode, String prefix, String folder, String suffix, Dialog dialog) {
        this.activity = activity;
        this.editText = editText;
        this.mode = mode;
        this.prefix = prefix;
        this.folder = folder;
        this.suffix = suffix;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.activity.vibrator.vibrate(80);
        String name = this.editText.getText().toString();
        // An empty name keeps the dialog open and only shows a toast. Example: prefix "p", folder
        // "C:\Docs", name "new", suffix ".txt" and mode 1 give "hpC:\Docs\new.txt<".
        if (name.length() != 0) {
            if (this.mode == 1) {
                this.activity.runTransferTask("h" + this.prefix + this.folder + "\\" + name + this.suffix + "<", 7);
            } else {
                this.activity.runTransferTask("h" + this.prefix + this.folder + "\\" + name + "<", 7);
            }
            this.dialog.dismiss();
            return;
        }
        Toast.makeText(this.activity, this.activity.getResources().getString(R.string.blank_name_not_allowed), Toast.LENGTH_SHORT).show();
    }
}
