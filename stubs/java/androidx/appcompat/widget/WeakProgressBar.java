// Stand-in for a SESL appcompat runnable (SESL, Samsung's appcompat, is not served) that holds its
// SeslProgressBar weakly in progressBar.
package androidx.appcompat.widget;

import java.lang.ref.WeakReference;

public class WeakProgressBar {
    public final WeakReference<SeslProgressBar> progressBar;

    public WeakProgressBar(SeslProgressBar progressBar) {
        this.progressBar = new WeakReference<>(progressBar);
    }
}
