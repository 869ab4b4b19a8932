/*
 * Stand-in for the support library's DrawerLayout: the first child is the content, the others
 * are drawers laid over it, hidden until openDrawer shows one; closeDrawer closes it again. The
 * listener hears each opening and closing.
 */
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    public interface DrawerListener {
        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);
    }

    private DrawerListener listener;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(View.GONE);
        }
    }

    public void setDrawerListener(DrawerListener drawerListener) {
        listener = drawerListener;
    }

    public boolean isDrawerOpen(View drawer) {
        return drawer.getVisibility() == View.VISIBLE;
    }

    public void openDrawer(View drawer) {
        if (isDrawerOpen(drawer)) {
            return;
        }
        // The drawer opens at once with no slide or scrim, unlike the support library, which
        // animates it in and calls the listener once it settles.
        drawer.setVisibility(View.VISIBLE);
        drawer.bringToFront();
        if (listener != null) {
            listener.onDrawerOpened(drawer);
        }
    }

    public void closeDrawer(View drawer) {
        if (!isDrawerOpen(drawer)) {
            return;
        }
        drawer.setVisibility(View.GONE);
        if (listener != null) {
            listener.onDrawerClosed(drawer);
        }
    }
}
