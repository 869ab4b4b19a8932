package roid.spikesroid.computer_file_browser;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

class DrawerToggleListener extends android.support.v4.a.a{
	final MainActivity activity;
	public DrawerToggleListener(MainActivity ctx,
			Activity activity, DrawerLayout drawerLayout) {
		super(activity, drawerLayout, R.drawable.ic_drawer,
				R.string.ns_menu_open, R.string.ok1);
		this.activity = ctx;
				
		// Passes the last device name to g().a at creation, the same value b passes; a passes the
		// menu-open label.
		ctx.g().a(ctx.lastDeviceName);
	}

	@Override
	public void a(View drawerView) {
		activity.g().a(activity.getString(R.string.ns_menu_open));
		activity.d();
	}

	@Override
	public void b(View drawerView) {
		activity.g().a(activity.lastDeviceName);
		activity.d();
	}

}
