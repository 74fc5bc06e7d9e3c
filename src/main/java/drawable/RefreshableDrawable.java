/*
 * Declares one abstract step hook, so callers can drive frame-by-frame animation on any subclass.
 */
package drawable;

import android.graphics.drawable.Drawable;

/**
 * A drawable that steps its own animation (appcompat's DrawableContainer, whose animate(boolean) is
 * package-private): refresh moves it one frame on.
 */
public abstract class RefreshableDrawable extends Drawable {
    public abstract void refresh(boolean schedule);
}
