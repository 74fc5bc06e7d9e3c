package androidx.fragment.app;

import androidx.core.os.CancellationSignal;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * One fragment's pending state change and the special effects that run for it (the fragment
 * library's SpecialEffectsController.Operation, package-private there): a is the final state
 * (1 removed, 2 visible, 3 gone, 4 invisible), c the fragment, e the signals of the effects that
 * still run.
 */
public class f1_2 {
    public final int a;
    public final Fragment c;
    public final HashSet<CancellationSignal> e = new HashSet<>();
    public final ArrayList<Runnable> completionListeners = new ArrayList<>();
    public boolean complete;

    public f1_2(int finalState, Fragment fragment) {
        this.a = finalState;
        this.c = fragment;
    }

    // complete(): runs the completion listeners once, when the last effect has ended.
    public final void b() {
        if (complete) {
            return;
        }
        complete = true;
        for (Runnable listener : completionListeners) {
            listener.run();
        }
    }
}
