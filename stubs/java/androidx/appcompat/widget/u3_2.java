// Stand-in for a SESL appcompat runnable (SESL, Samsung's appcompat, is not served) that holds its
// SeslProgressBar weakly in a.
package androidx.appcompat.widget;

import java.lang.ref.WeakReference;

public class u3_2 {
    public final WeakReference<SeslProgressBar> a;

    public u3_2(SeslProgressBar progressBar) {
        this.a = new WeakReference<>(progressBar);
    }
}
