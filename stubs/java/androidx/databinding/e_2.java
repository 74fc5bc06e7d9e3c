// Stand-in for data binding's ViewDataBinding (the data binding runtime is not served on Maven
// Central): f is a rebind pending, g the root view, h bindings being executed. A rebind runs
// androidx.activity.CallbackRunnable (kind 14) on the root's thread.
package androidx.databinding;

import android.view.View;

import java.lang.ref.ReferenceQueue;

public abstract class e_2 {
    // Queue of the weak listeners whose targets were collected.
    public static final ReferenceQueue m = new ReferenceQueue();
    // A root that comes back to the window runs its pending rebind.
    public static final View.OnAttachStateChangeListener n = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View view) {
            view.removeOnAttachStateChangeListener(this);
            if (view.getTag() instanceof e_2) {
                new androidx.activity.CallbackRunnable(14, view.getTag()).run();
            }
        }

        @Override
        public void onViewDetachedFromWindow(View view) {
        }
    };

    public boolean f;
    public final View g;
    public boolean h;

    public e_2(View root) {
        this.g = root;
        root.setTag(this);
    }

    // requestRebind
    public void H() {
        synchronized (this) {
            if (f) {
                return;
            }
            f = true;
        }
        g.post(new androidx.activity.CallbackRunnable(14, this));
    }
}
