/*
 * Stand-in for the support library's drawer toggle under its shrunk names: it listens to the
 * DrawerLayout, calling a(View) when the drawer opens and b(View) when it closes, and shows its
 * icon as the action bar's home indicator.
 */
package android.support.v4.a;

import android.app.ActionBar;
import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

public class a implements DrawerLayout.DrawerListener {
    public a(Activity activity, DrawerLayout drawerLayout, int drawerIcon, int openText, int closeText) {
        ActionBar bar = activity.getActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true);
            bar.setHomeAsUpIndicator(drawerIcon);
        }
    }

    public void a(View drawerView) {
    }

    public void b(View drawerView) {
    }

    public void onDrawerOpened(View drawerView) {
        a(drawerView);
    }

    public void onDrawerClosed(View drawerView) {
        b(drawerView);
    }
}
