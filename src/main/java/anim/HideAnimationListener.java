/*
 * An animation listener that acts only when an animation ends, setting the held EntryScreen to
 * GONE so it stops taking layout space; start and repeat do nothing.
 */
package anim;

import android.view.View;
import android.view.animation.Animation;

import com.samsung.android.arzone.ui.view.EntryScreen;

/** Ends the entry screen's fade-out: the faded view leaves the layout. */
public final class HideAnimationListener implements Animation.AnimationListener {
    public final EntryScreen entryScreen;

    public HideAnimationListener(EntryScreen entryScreen) {
        this.entryScreen = entryScreen;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        entryScreen.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
