/*
 * Runs one step of the search highlight, chosen by id; the owner and arg types differ per id, and
 * the casts throw if they do not match.
 */
package tasks;

import android.view.View;

import app.settings.SettingsFragment;

/**
 * The settings-search highlight, in two steps: 10 marks the searched row (arg is its key) in the
 * fragment's adapter and rebinds it; 11 flashes the bound row's view (arg) as if pressed.
 */
public final class SearchHighlightRunnable implements Runnable {
    public final Object owner;
    public final int id;
    public final Object arg;

    public SearchHighlightRunnable(Object owner, int id, Object arg) {
        this.owner = owner;
        this.id = id;
        this.arg = arg;
    }

    @Override
    public final void run() {
        if (this.id == 10) {
            SettingsFragment fragment = (SettingsFragment) this.owner;
            int position = fragment.findPreferencePosition((String) this.arg);
            // A negative position means the key is not in the list, and a null adapter means the
            // list is not built yet; either way nothing happens.
            if (position >= 0 && fragment.preferenceAdapter != null) {
                fragment.preferenceAdapter.highlightedPosition = position;
                fragment.preferenceAdapter.notifyItemChanged(position);
            }
        } else {
            View view = (View) this.arg;
            view.setPressed(true);
            // Released after 1000 ms through the view's own message queue, giving a one-second
            // pressed flash.
            view.postDelayed(() -> view.setPressed(false), 1000);
        }
    }
}
