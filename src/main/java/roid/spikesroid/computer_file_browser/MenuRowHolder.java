/*
 * MenuAdapter stores this as a drawer row's tag, so getView can reuse the row's title, icon and
 * counter views without looking them up again. Any of them may be null if the row layout lacks it,
 * and getView checks each one.
 */
package roid.spikesroid.computer_file_browser;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Class used to hold row views of the ListViews in NavigationDrawer.
 */
public class MenuRowHolder {
	 final MenuAdapter adapter;
	
    public final TextView titleView;
    public final ImageView iconView;
    public final TextView counterView;
    
    public MenuRowHolder(MenuAdapter adapter,final TextView titleView, final ImageView iconView, final TextView counterView) {
    	this.adapter=adapter;
        this.titleView = titleView;
        this.iconView = iconView;
        this.counterView = counterView;
    }
}
