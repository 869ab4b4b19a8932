/*
 * Stand-in for the support library's action bar under its shrunk names, over the framework's
 * action bar: a(CharSequence) sets the title, a(int) the icon.
 */
package android.support.v7.app;

public class ActionBar {
    private final android.app.ActionBar bar;

    public ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void a(CharSequence title) {
        if (bar != null) {
            bar.setTitle(title);
        }
    }

    public void a(int icon) {
        if (bar != null) {
            bar.setIcon(icon);
        }
    }
}
