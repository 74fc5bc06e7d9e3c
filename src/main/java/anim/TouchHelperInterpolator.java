/*
 * Maps animation progress through one of two quintic curves, picked by kind on every call.
 */
package anim;

import android.view.animation.Interpolator;

/**
 * The drag auto-scroll curves: kind 1 eases in over time (t^5), kind 2 caps the speed by how far
 * the card is out of bounds ((t-1)^5 + 1).
 */
public final class TouchHelperInterpolator implements Interpolator {
    public final int kind;

    public TouchHelperInterpolator(int kind) {
        this.kind = kind;
    }

    @Override
    public final float getInterpolation(float t) {
        if (kind == 1) {
            return t * t * t * t * t;
        }
        // Every kind other than 1 lands here: t of 0.5 gives 0.96875 on this curve, against
        // 0.03125 for kind 1.
        float s = t - 1.0f;
        return s * s * s * s * s + 1.0f;
    }
}
