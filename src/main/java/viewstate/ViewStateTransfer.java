/*
 * Pairs an old view with its new copy and lists which state kinds to copy, drawing on the two
 * shared event instances.
 */
package viewstate;

import android.view.View;

import viewsupport.ViewChangeEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Carries the listed state from a view (source, null on the first inflate) to its newly inflated
 * copy (view) when a screen inflates its layout again.
 */
public final class ViewStateTransfer {
    public static final ViewChangeEvent VIEW_STATE = new ViewChangeEvent(1);
    public static final ViewChangeEvent TEXT_STATE = new ViewChangeEvent(2);

    public final View source;
    public final View view;
    /**
     * Starts empty; callers add VIEW_STATE, TEXT_STATE or other kinds after construction.
     */
    public final List<ViewChangeEvent> properties = new ArrayList<>();

    public ViewStateTransfer(View source, View view) {
        this.source = source;
        this.view = view;
    }
}
