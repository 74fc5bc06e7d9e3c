/*
 * A ListView for popup lists that adds one public slot for a hover runnable and otherwise keeps
 * ListView behaviour.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.ListView;

/**
 * The list of a popup (appcompat's DropDownListView, package-private there); resolveHoverRunnable
 * is the pending hover-resolving runnable.
 */
public class PopupListView extends ListView {
    public Object resolveHoverRunnable;

    public PopupListView(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        // Only defers to ListView; the override widens the method to public.
        super.drawableStateChanged();
    }
}
