/*
 * Opens a store page for the tapped row of a list backed by the activity's missingPackages array,
 * then has the activity rescan for missing apps. The row position indexes that array directly, so
 * each shown row needs an entry at the same index.
 */
package roid.spikesroid.computer_file_browser;

import android.view.View;
import android.widget.AdapterView;

class ItemSelectListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;

    ItemSelectListener(MainActivity main) {
        activity = main;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // equals is called on the entry, so a null entry throws. Any other value opens nothing,
        // yet findMissingApps below runs after every tap.
        if (activity.missingPackages[position].equals("1")) {
            activity.openStorePage(1);
        } else if (activity.missingPackages[position].equals("2")) {
            activity.openStorePage(2);
        } else if (activity.missingPackages[position].equals("3")) {
            activity.openStorePage(3);
        } else if (activity.missingPackages[position].equals("4")) {
            activity.openStorePage(4);
        } else if (activity.missingPackages[position].equals("5")) {
            activity.openStorePage(5);
        } else if (activity.missingPackages[position].equals("6")) {
            activity.openStorePage(6);
        } else if (activity.missingPackages[position].equals("7")) {
            activity.openStorePage(7);
        } else if (activity.missingPackages[position].equals("8")) {
            activity.openStorePage(8);
        } else if (activity.missingPackages[position].equals("9")) {
            activity.openStorePage(9);
        } else if (activity.missingPackages[position].equals("10")) {
            activity.openStorePage(10);
        } else if (activity.missingPackages[position].equals("11")) {
            activity.openStorePage(11);
        } else if (activity.missingPackages[position].equals("12")) {
            activity.openStorePage(12);
        } else if (activity.missingPackages[position].equals("13")) {
            activity.openStorePage(13);
        } else if (activity.missingPackages[position].equals("14")) {
            activity.openStorePage(14);
        } else if (activity.missingPackages[position].equals("15")) {
            activity.openStorePage(15);
        }
        // The rescan runs in this same click, right after any openStorePage call returns.
        activity.findMissingApps();
    }
}
