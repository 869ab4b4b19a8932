/*
 * Adapter for the saved-computers dialog list. It reuses a recycled row when one is given and
 * otherwise inflates alert_list_row_connection. It then splits each label into its leading status
 * character and the visible text.
 */
package roid.spikesroid.computer_file_browser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Rows of the saved-computers dialog. Each label is a status character ('1' reachable), then
 * "name [address]"; the row shows the name and address with the matching icon.
 */
class SmallConAdapter extends ArrayAdapter<String> {
	SmallConAdapter(Context context, String[] labels) {
		super(context, R.layout.alert_list_row_connection, labels);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row keeps its old text and icon, so both are set every time below to
		// overwrite them.
		View row = convertView != null ? convertView
				: LayoutInflater.from(getContext()).inflate(R.layout.alert_list_row_connection, parent, false);
		String label = getItem(position);
		((TextView) row.findViewById(R.id.textView_titllename)).setText(label.substring(1));
		((ImageView) row.findViewById(R.id.list_image)).setImageResource(
				label.charAt(0) == '1' ? R.drawable.devices : R.drawable.devices_faint);
		return row;
	}
}
