/*
 * Holds one list row's label TextView in its label field.
 */
package roid.spikesroid.computer_file_browser;

import android.widget.TextView;

class ViewHolder {
    TextView label;


}
