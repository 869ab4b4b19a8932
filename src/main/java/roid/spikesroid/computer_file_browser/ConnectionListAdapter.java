/*
 * Adapter that draws each string in items as one connection row. A mode fixed at construction
 * picks the icon and text colour. getView inflates a row only when none is recycled and keeps the
 * label view in a ViewHolder tag. On every call it reapplies the mode's styling and sets the label
 * from items at that position. The list is kept by reference, so the caller's later changes show
 * on the next getView.
 */
package roid.spikesroid.computer_file_browser;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows a list of strings. Mode sets the row style: 3 uses the plain device icon, 33 the crossed
 * icon with yellow text, 4 the faint icon with grey text.
 */
public class ConnectionListAdapter extends BaseAdapter {
    /**
     * Raw list read by position. getCount is its size, so it must not be null once the list view
     * asks for rows.
     */
    ArrayList items = null;
    private LayoutInflater inf = null;
    int mode;
    Context context = null;

    public ConnectionListAdapter(Activity context, ArrayList objects, int mode2) {
        this.context = context;
        this.inf = context.getLayoutInflater();
        this.items = objects;
        this.mode = mode2;
    }

    /**
     * getItem always returns null and getItemId always 0, so callers must read items by position
     * themselves.
     */
    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View v = convertView;
        if (v == null) {
            holder = new ViewHolder();
            // Only these three modes inflate a row and fill holder.label.
            if (this.mode == 3 || this.mode == 33 || this.mode == 4) {
                v = this.inf.inflate(R.layout.alert_list_row_connection, null);
                holder.label = (TextView) v.findViewById(R.id.textView_titllename);
            }
            // The holder rides on the row, so a recycled convertView yields its label without
            // another findViewById.
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        // Styling runs for recycled rows as well as newly inflated ones, so each row shows this
        // adapter's mode.
        if (this.mode == 3) {
            ((ImageView) v.findViewById(R.id.list_image)).setImageResource(R.drawable.devices);
        }
        // Modes 33 and 4 set the text colour explicitly. Mode 3 leaves the layout's own colour,
        // which is fine because one adapter never mixes modes.
        if (this.mode == 33) {
            ((ImageView) v.findViewById(R.id.list_image)).setImageResource(R.drawable.devices_cross);
            ((TextView) v.findViewById(R.id.textView_titllename)).setTextColor(Color.parseColor("#eeee77"));
        }
        if (this.mode == 4) {
            ((ImageView) v.findViewById(R.id.list_image)).setImageResource(R.drawable.devices_faint);
            ((TextView) v.findViewById(R.id.textView_titllename)).setTextColor(Color.parseColor("#888888"));
        }
        // Every item must be a String, or the cast throws ClassCastException.
        String label = (String) this.items.get(position);
        holder.label.setText(label);
        return v;
    }
}
