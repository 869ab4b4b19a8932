/*
 * Builds the navigation drawer rows from DrawerMenuItem objects added through addItem. Each item's
 * header flag picks one of two row layouts and view types, and headers are not clickable. The row
 * at position 19 becomes a Google +1 block whose button is stored on the activity and wired to
 * PlusOneCallback. Every other row shows the normal title, counter and icon.
 */
package roid.spikesroid.computer_file_browser;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.plus.PlusOneButton;

/**
 * Adapter for the navigation drawer's list of items
 */
public class MenuAdapter extends ArrayAdapter {
	final MainActivity activity;
	/**
	 * Passes 0 as the layout resource because getView inflates every row itself.
	 */
	public MenuAdapter(final MainActivity activity, Context context) {		
		super(context, 0);
		this.activity=activity;
	}	
	
    public void addItem(DrawerMenuItem item) {
        this.add(item);
    }
 
    /**
     * Headers are type 0 and other rows type 1, so the list only hands getView a recycled view of
     * the layout the item needs.
     */
    @Override
    public int getItemViewType(int position) {
        return ((DrawerMenuItem) getItem(position)).header ? 0 : 1;
    }
 
    @Override
    public int getViewTypeCount() {
        return 2;
    }
 
    @Override
    public boolean isEnabled(int position) { 		
        return !((DrawerMenuItem) getItem(position)).header; 
    }
     
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
 
        DrawerMenuItem item = (DrawerMenuItem) getItem(position);
 
        View rowView = convertView;
 
        // The title colour and the holder are set only when a row is first inflated; recycled rows
        // keep both.
        if (rowView == null) {
            // inflate the correct layout file
            final int layoutId = item.header ? R.layout.ns_menu_row_header : R.layout.ns_menu_row_counter;
            rowView = LayoutInflater.from(getContext()).inflate(layoutId, null);
 
            final TextView titleView = (TextView) rowView.findViewById(R.id.menurow_title);
            titleView.setTextColor(Color.parseColor("#9D9D9D"));
            
            final ImageView iconView = (ImageView) rowView.findViewById(R.id.menurow_icon);
            final TextView counterView = (TextView) rowView.findViewById(R.id.menurow_counter);
 
            rowView.setTag(new MenuRowHolder(this, titleView, iconView, counterView));
        }
 
        final Object holderAsObject = rowView.getTag();
 
        // A tag of any other type leaves holder null, and the title, counter and icon are then
        // left unchanged.
        final MenuRowHolder holder = (holderAsObject instanceof MenuRowHolder) ? (MenuRowHolder) holderAsObject : null;
        
        // Position 19 hides the usual row block and shows the +1 button. Both row layouts need the
        // ns_menu_row_rel and ns_menu_row_rel_1 views, since every row looks them up. The button's
        // URL is fixed and its activity request code is 0.
        if(position==19){
        	RelativeLayout rel=(RelativeLayout) rowView.findViewById(R.id.ns_menu_row_rel);
        	rel.setVisibility(View.GONE);
            RelativeLayout rel1=(RelativeLayout) rowView.findViewById(R.id.ns_menu_row_rel_1);
        	rel1.setVisibility(View.VISIBLE);
            activity.plusOneButton = (PlusOneButton)rowView.findViewById(R.id.settings_gplus);
            activity.plusOneButton.setVisibility(View.VISIBLE);
            activity.plusOneButton.initialize("https://play.google.com/store/apps/details?id=roid.spikesroid.computer_file_browser", 0);
            activity.plusOneButton.setOnPlusOneClickListener(new PlusOneCallback(this));
        }
        else{
        	// Other rows hide the +1 block and show the row again, since a recycled view may come
        	// from position 19.
        	RelativeLayout rel1=(RelativeLayout) rowView.findViewById(R.id.ns_menu_row_rel_1);
        	rel1.setVisibility(View.GONE);
        	rowView.findViewById(R.id.ns_menu_row_rel).setVisibility(View.VISIBLE);
        }
 
        if ((item != null) && (holder != null)) {
 
            if (holder.titleView != null) {
                holder.titleView.setText(item.titleRes);
            }
 
            if (holder.counterView != null) {
 
                // A count of zero or below hides the counter view.
                if (item.count > 0) {
 
                    holder.counterView.setVisibility(View.VISIBLE);
                    holder.counterView.setText("" + item.count);
                } else {
                    holder.counterView.setVisibility(View.GONE);
                }
            }
 
            if (holder.iconView != null) {
                // An iconRes of 0 or below means no icon, so the view is hidden.
                if (item.iconRes > 0) {
                    holder.iconView.setVisibility(View.VISIBLE);
                    holder.iconView.setImageResource(item.iconRes);
 
                } else {
                    holder.iconView.setVisibility(View.GONE);
                }
            }
        }
         
     
 
        return rowView;
    }
}
