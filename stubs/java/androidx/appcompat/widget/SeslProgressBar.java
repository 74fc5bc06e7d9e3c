// Stand-in for SESL appcompat's SeslProgressBar (SESL, Samsung's appcompat, is not served): animatedCircle is
// its animated indeterminate drawable.
package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ProgressBar;

public class SeslProgressBar extends ProgressBar {
    public Drawable animatedCircle;

    public SeslProgressBar(Context context) {
        super(context);
    }
}
