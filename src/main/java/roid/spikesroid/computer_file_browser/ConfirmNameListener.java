/*
 * Passes the name and id fixed at construction, unchanged, to the activity's runTransferTask when
 * the dialog button is clicked, whichever button fired.
 */
package roid.spikesroid.computer_file_browser;

import android.content.DialogInterface;

class ConfirmNameListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    private final String name;
    private final int id;
    ConfirmNameListener(MainActivity main, String name, int id) {
        activity = main;
        this.name = name;
        this.id = id;
    }
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
String newName=name;

activity.runTransferTask(newName,id);
    }
}
