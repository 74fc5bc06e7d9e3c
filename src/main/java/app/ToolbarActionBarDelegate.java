/*
 * Pairs a Toolbar with a window callback, both fixed at construction; getMenu asks the toolbar
 * each time and keeps no menu of its own.
 */
package app;

import android.view.Menu;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;

/**
 * An action bar drawn by a Toolbar (appcompat's ToolbarActionBar, package-private there): its menu
 * is the toolbar's, filled by the window callback.
 */
public class ToolbarActionBarDelegate {
    public final Toolbar toolbar;
    public final Window.Callback windowCallback;

    public ToolbarActionBarDelegate(Toolbar toolbar, Window.Callback windowCallback) {
        this.toolbar = toolbar;
        this.windowCallback = windowCallback;
    }

    public Menu getMenu() {
        return toolbar.getMenu();
    }
}
