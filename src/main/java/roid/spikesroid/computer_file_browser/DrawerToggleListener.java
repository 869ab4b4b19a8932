package roid.spikesroid.computer_file_browser;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

class DrawerToggleListener extends ActionBarDrawerToggle {
	final MainActivity activity;
	public DrawerToggleListener(MainActivity ctx,
			Activity activity, DrawerLayout drawerLayout) {
		super(activity, drawerLayout, R.drawable.ic_drawer,
				R.string.ns_menu_open, R.string.ok1);
		this.activity = ctx;
				
		// Sets the last device name as the title at creation, the same value onDrawerClosed sets;
		// onDrawerOpened sets the menu-open label.
		ctx.getActionBar().setTitle(ctx.lastDeviceName);
	}

	@Override
	public void onDrawerOpened(View drawerView) {
		activity.getActionBar().setTitle(activity.getString(R.string.ns_menu_open));
		activity.invalidateOptionsMenu();
	}

	@Override
	public void onDrawerClosed(View drawerView) {
		activity.getActionBar().setTitle(activity.lastDeviceName);
		activity.invalidateOptionsMenu();
	}

}
