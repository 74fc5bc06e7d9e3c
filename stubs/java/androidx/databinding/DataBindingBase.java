// Stand-in for data binding's ViewDataBinding (the data binding runtime is not served on Maven
// Central): pendingRebind is a rebind pending, root the root view, executingPendingBindings
// bindings being executed. A rebind runs androidx.activity.CallbackRunnable (kind 14) on the
// root's thread.
package androidx.databinding;

import android.view.View;

import java.lang.ref.ReferenceQueue;

public abstract class DataBindingBase {
    // Queue of the weak listeners whose targets were collected.
    public static final ReferenceQueue REFERENCE_QUEUE = new ReferenceQueue();
    // A root that comes back to the window runs its pending rebind.
    public static final View.OnAttachStateChangeListener ROOT_REATTACHED_LISTENER = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View view) {
            view.removeOnAttachStateChangeListener(this);
            if (view.getTag() instanceof DataBindingBase) {
                new androidx.activity.CallbackRunnable(14, view.getTag()).run();
            }
        }

        @Override
        public void onViewDetachedFromWindow(View view) {
        }
    };

    public boolean pendingRebind;
    public final View root;
    public boolean executingPendingBindings;

    public DataBindingBase(View root) {
        this.root = root;
        root.setTag(this);
    }

    public void requestRebind() {
        synchronized (this) {
            if (pendingRebind) {
                return;
            }
            pendingRebind = true;
        }
        // The rebind is posted to the root's message queue, while data binding's ViewDataBinding
        // waits for the next Choreographer frame on API 16 and up.
        root.post(new androidx.activity.CallbackRunnable(14, this));
    }
}
