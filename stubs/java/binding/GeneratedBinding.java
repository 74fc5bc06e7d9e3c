// Stand-in for a binding class the data binding compiler generates (not served): dirtyFlags holds
// the bindings that still have to be executed.
package binding;

import android.view.View;

public abstract class GeneratedBinding extends androidx.databinding.DataBindingBase {
    public long dirtyFlags;

    public GeneratedBinding(View root) {
        super(root);
    }
}
