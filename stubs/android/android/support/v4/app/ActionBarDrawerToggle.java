/*
 * Stand-in for the support library's drawer toggle: it listens to the DrawerLayout (the
 * subclass hears onDrawerOpened and onDrawerClosed) and shows its icon as the action bar's home
 * indicator.
 */
package android.support.v4.app;

import android.app.ActionBar;
import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, int drawerIcon, int openText, int closeText) {
        ActionBar bar = activity.getActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true);
            bar.setHomeAsUpIndicator(drawerIcon);
        }
    }

    /**
     * This is empty here; the support library's toggle updates its indicator when the drawer
     * opens.
     */
    public void onDrawerOpened(View drawerView) {
    }

    public void onDrawerClosed(View drawerView) {
    }
}
