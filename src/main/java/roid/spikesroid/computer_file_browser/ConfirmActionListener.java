/*
 * Joins two stored strings on a dialog click and, for action type 1 alone, hands the joined string
 * to the activity's transfer task with code 6.
 */
package roid.spikesroid.computer_file_browser;

import android.content.DialogInterface;

class ConfirmActionListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    private final int actionType;
    private final String firstPart;
    private final String secondPart;
    ConfirmActionListener(MainActivity main, int type, String firstPart, String secondPart) {
        activity = main;
        this.actionType = type;
        this.firstPart = firstPart;
        this.secondPart = secondPart;
    }
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // For example, "ab" and "c" give "abc"; other action types build the string and then do
        // nothing with it.
        String concat=firstPart+secondPart;
        if (actionType == 1)
        {
            activity.runTransferTask(concat, 6);
        }
    }
}
