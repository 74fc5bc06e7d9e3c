package androidx.appcompat.widget;

import android.content.Context;
import android.widget.ListView;

/**
 * The list of a popup (appcompat's DropDownListView, package-private there); K is the pending
 * hover-resolving runnable.
 */
public class s1_2 extends ListView {
    public Object K;

    public s1_2(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }
}
