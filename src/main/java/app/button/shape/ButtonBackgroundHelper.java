/*
 * Builds and maintains a MaterialButton background as a RippleDrawable whose content is an
 * InsetDrawable around a two-layer LayerDrawable of MaterialShapeDrawables, with a third
 * MaterialShapeDrawable as the ripple mask. Callers set the public style fields (tint, stroke,
 * insets, ripple colour, elevation, shape) and then call rebuildBackground, which replaces the
 * button's background with a new drawable tree built from them. getShapeDrawable and getInnerShape
 * walk back into that tree, so setShapeAppearance and updateColors can change the live layers
 * without a rebuild. Both accessors return null until a ripple has been built.
 */
package app.button.shape;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import com.google.android.material.button.MaterialButton;
import com.samsung.android.arzone.R;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import prefs.PrefUtils;

import java.util.WeakHashMap;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;

public final class ButtonBackgroundHelper {
    /**
     * When true, the lower layer's stroke uses the theme's colorSurface instead of transparent;
     * rebuildBackground and updateColors both read it.
     */
    public boolean useSurfaceColor = false;
    /**
     * Read only by updatePadding: while false, a padding change also rebuilds the background, and
     * nothing in this class sets it.
     */
    public boolean initialized = false;
    public boolean clickable = false;
    public boolean shouldDraw = true;

    public int insetBottom;
    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public int elevation;
    public int cornerRadius;
    public ColorStateList strokeColor;
    public ColorStateList rippleColor;
    public ColorStateList backgroundTint;
    public boolean checkable;
    public int strokeWidth;
    public PorterDuff.Mode tintMode;
    public ShapeAppearanceModel shapeAppearance;
    public final MaterialButton button;
    public MaterialShapeDrawable shapeDrawable;
    public RippleDrawable rippleDrawable;

    public ButtonBackgroundHelper(MaterialButton materialButton, ShapeAppearanceModel shapeAppearanceModel) {
        button = materialButton;
        shapeAppearance = shapeAppearanceModel;
    }

    /**
     * With a mask the ripple has two layers, content at 0 and mask at 1, so the mask is returned;
     * a third layer is returned instead when one exists. Returns null when there is no ripple or
     * only one layer.
     */
    public final Shapeable getInnerShape() {
        LayerDrawable layerDrawable = rippleDrawable;
        if (layerDrawable == null || layerDrawable.getNumberOfLayers() <= 1) {
            return null;
        }
        return rippleDrawable.getNumberOfLayers() > 2
                ? (Shapeable) rippleDrawable.getDrawable(2)
                : (Shapeable) rippleDrawable.getDrawable(1);
    }

    /**
     * Unwraps ripple layer 0 (the InsetDrawable) to its LayerDrawable. True returns layer 0, the
     * transparent fill whose stroke may use the surface colour; false returns layer 1, the tinted
     * background that carries strokeColor.
     */
    public final MaterialShapeDrawable getShapeDrawable(boolean isOuter) {
        LayerDrawable layerDrawable = rippleDrawable;
        if (layerDrawable == null || layerDrawable.getNumberOfLayers() <= 0) {
            return null;
        }
        return (MaterialShapeDrawable) ((LayerDrawable) ((InsetDrawable)
                rippleDrawable.getDrawable(0)).getDrawable()).getDrawable(!isOuter ? 1 : 0);
    }

    /**
     * The model is stored first so that a later rebuild uses it, then it is pushed to each
     * existing layer and the mask; before any rebuild only the field changes.
     */
    public final void setShapeAppearance(ShapeAppearanceModel shapeAppearanceModel) {
        shapeAppearance = shapeAppearanceModel;

        if (getShapeDrawable(false) != null) {
            getShapeDrawable(false).setShapeAppearanceModel(shapeAppearanceModel);
        }

        if (getShapeDrawable(true) != null) {
            getShapeDrawable(true).setShapeAppearanceModel(shapeAppearanceModel);
        }

        if (getInnerShape() != null) {
            getInnerShape().setShapeAppearanceModel(shapeAppearanceModel);
        }
    }

    /**
     * Shifts top and bottom padding by the change in inset so content keeps its distance from the
     * visible edge: padding top 20 with the inset going from 6 to 10 becomes 24. Start and end
     * padding are kept as they were read.
     */
    public final void updatePadding(int topInset, int bottomInset) {
        int originalPaddingStart = ViewCompat.getPaddingStart(this.button);
        int originalPaddingTop = this.button.getPaddingTop();
        int originalPaddingEnd = ViewCompat.getPaddingEnd(this.button);
        int originalPaddingBottom = this.button.getPaddingBottom();
        int previousTop = this.insetTop;
        int previousBottom = this.insetBottom;
        this.insetBottom = bottomInset;
        this.insetTop = topInset;
        // The insets are stored before this rebuild so the new InsetDrawable uses the new values.
        if (!this.initialized) {
            this.rebuildBackground();
        }
        ViewCompat.setPaddingRelative(
                this.button,
                originalPaddingStart,
                originalPaddingTop + topInset - previousTop,
                originalPaddingEnd,
                originalPaddingBottom + bottomInset - previousBottom
        );
    }

    public final void rebuildBackground() {
        final MaterialShapeDrawable buttonBackground = new MaterialShapeDrawable(this.shapeAppearance);
        buttonBackground.initializeElevationOverlay(this.button.getContext());

        DrawableCompat.setTintList(buttonBackground, this.backgroundTint);

        if (this.tintMode != null) {
            DrawableCompat.setTintMode(buttonBackground, this.tintMode);
        }

        buttonBackground.setStroke(this.strokeWidth, this.strokeColor);

        final MaterialShapeDrawable fillBackground = new MaterialShapeDrawable(this.shapeAppearance);
        // The fill layer's own colour is transparent, so only its stroke, transparent or
        // colorSurface, can show.
        fillBackground.setTint(0);

        int fillColor = this.useSurfaceColor ? PrefUtils.resolveColor(this.button, R.attr.colorSurface) : 0;

        ColorStateList fillColorList = ColorStateList.valueOf(fillColor);
        fillBackground.setStroke(this.strokeWidth, fillColorList);

        shapeDrawable = new MaterialShapeDrawable(this.shapeAppearance);
        // -1 is opaque white; the ripple is drawn only where the mask is opaque, which keeps it
        // inside the shape.
        DrawableCompat.setTint(shapeDrawable, -1);

        // rippleColor is the ripple colour here; without it a transparent list gives no visible
        // ripple.
        ColorStateList rippleTint = this.rippleColor != null ? this.rippleColor : ColorStateList.valueOf(0);

        // Index 0 is drawn first, so the fill sits beneath the background; getShapeDrawable
        // depends on this order.
        final LayerDrawable layers = new LayerDrawable(new Drawable[] {fillBackground, buttonBackground});

        final InsetDrawable insetBackground = new InsetDrawable(
                layers,
                this.insetLeft,
                this.insetTop,
                this.insetRight,
                this.insetBottom
        );

        rippleDrawable = new RippleDrawable(rippleTint, insetBackground, shapeDrawable);
        this.button.setBackground(rippleDrawable);

        // Elevation and drawable state go on after setBackground, onto the background
        // layer of the new ripple.
        MaterialShapeDrawable backgroundShape = getShapeDrawable(false);
        if (backgroundShape != null) {
            backgroundShape.setElevation(this.elevation);
            backgroundShape.setState(this.button.getDrawableState());
        }
    }

    /**
     * Refreshes only the strokes of the existing layers; tint and shape changes need
     * rebuildBackground or setShapeAppearance. Nothing changes when no ripple has been built, and
     * the fill layer is touched only when the background layer exists.
     */
    public final void updateColors() {
        MaterialShapeDrawable buttonBackground = getShapeDrawable(false);
        MaterialShapeDrawable fillBackground = getShapeDrawable(true);

        if (buttonBackground != null) {
            buttonBackground.setStroke(this.strokeWidth, this.strokeColor);

            if (fillBackground != null) {
                int fillColor = this.useSurfaceColor ? PrefUtils.resolveColor(this.button, R.attr.colorSurface) : 0;
                ColorStateList fillColorList = ColorStateList.valueOf(fillColor);
                fillBackground.setStroke(this.strokeWidth, fillColorList);
            }
        }
    }
}
