package androidx.fragment.app;

import androidx.core.os.CancellationSignal;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * One fragment's pending state change and the special effects that run for it (the fragment
 * library's SpecialEffectsController.Operation, package-private there): finalState is the final
 * state (1 removed, 2 visible, 3 gone, 4 invisible), fragment the fragment, effectSignals the
 * signals of the effects that still run.
 */
public class FragmentOperation {
    public final int finalState;
    public final Fragment fragment;
    public final HashSet<CancellationSignal> effectSignals = new HashSet<>();
    public final ArrayList<Runnable> completionListeners = new ArrayList<>();
    public boolean completed;

    public FragmentOperation(int finalState, Fragment fragment) {
        this.finalState = finalState;
        this.fragment = fragment;
    }

    // Runs the completion listeners once, when the last effect has ended.
    public final void complete() {
        // completed is set before the listeners run, so a listener that calls complete() again
        // returns at once instead of recursing.
        if (completed) {
            return;
        }
        completed = true;
        // Listeners run in the order they were added, on the caller's thread; one that throws
        // stops the rest, and since completed is already true they are never retried.
        for (Runnable listener : completionListeners) {
            listener.run();
        }
    }
}
