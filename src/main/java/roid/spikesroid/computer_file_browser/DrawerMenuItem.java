/*
 * Mutable value for one drawer entry. All fields are public. Each shorter constructor fills one
 * more argument with a default and hands on to the next.
 */
package roid.spikesroid.computer_file_browser;

/**
 * Menu item component used by the Main NavigationMenu
 */

public class DrawerMenuItem {
    public int titleRes;
    /**
     * MenuAdapter hides the icon when iconRes is 0 or less, and the counter when count is not
     * positive.
     */
    public int iconRes;
    /**
     * True marks a section header rather than a selectable entry.
     */
    public boolean header;
    public int count;
 
    /**
     * Defaults to a non-header item with count 0, so no counter is shown.
     */
    public DrawerMenuItem(final int titleRes, final int iconRes) {
        this(titleRes, iconRes, false);
    }
 
    public DrawerMenuItem(final int titleRes, final int iconRes, final boolean header) {
        this(titleRes, iconRes, header, 0);
    }
 
    /**
     * Only this constructor assigns fields; the other two both end here.
     */
    public DrawerMenuItem(final int titleRes, final int iconRes, final boolean header, final int count) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.header = header;
        this.count = count;
    }
}
