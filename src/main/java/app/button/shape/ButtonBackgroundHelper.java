package app.button.shape;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import com.google.android.material.button.MaterialButton;
import com.samsung.android.arzone.R;

import compat.ViewPadding;
import compat.ViewRegistry;
import drawable.DrawableTints;
import util.PrefUtils;

import java.util.WeakHashMap;

import shape.ShapeHolder;
import shape.ShapeModel;
import shape.ShapedDrawable;
import shape.ShapedDrawableState;

/**
 * Builds the MaterialButton background as a RippleDrawable. Its content is an InsetDrawable around
 * a two-layer LayerDrawable (fill, then background), and its mask is shapeDrawable. The getters
 * below depend on exactly this layout.
 */
public final class ButtonBackgroundHelper {
    public boolean useSurfaceColor = false;
    public boolean initialized = false;
    public boolean clickable = false;
    public boolean shouldDraw = true;

    public int insetBottom;
    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public int elevation;
    public int cornerRadius;
    public ColorStateList rippleColor;
    public ColorStateList strokeColor;
    public ColorStateList backgroundTint;
    public boolean checkable;
    public int strokeWidth;
    public PorterDuff.Mode tintMode;
    public ShapeModel shapeAppearance;
    public final MaterialButton button;
    public ShapedDrawable shapeDrawable;
    public RippleDrawable rippleDrawable;

    public ButtonBackgroundHelper(MaterialButton materialButton, ShapeModel shapeAppearanceModel) {
        button = materialButton;
        shapeAppearance = shapeAppearanceModel;
    }

    /**
     * Returns null when there is no ripple or it has only one layer. With three or more layers it
     * takes layer 2, otherwise layer 1. The ripple built here has content plus mask, so layer 1 is
     * shapeDrawable.
     */
    public final ShapeHolder getInnerShape() {
        LayerDrawable layerDrawable = rippleDrawable;
        if (layerDrawable == null || layerDrawable.getNumberOfLayers() <= 1) {
            return null;
        }
        return rippleDrawable.getNumberOfLayers() > 2
                ? (ShapeHolder) rippleDrawable.getDrawable(2)
                : (ShapeHolder) rippleDrawable.getDrawable(1);
    }

    /**
     * isOuter true returns layer 0 of the inner LayerDrawable (the fill); false returns layer 1
     * (the background). Any other layer structure under ripple layer 0 fails the casts.
     */
    public final ShapedDrawable getShapeDrawable(boolean isOuter) {
        LayerDrawable layerDrawable = rippleDrawable;
        if (layerDrawable == null || layerDrawable.getNumberOfLayers() <= 0) {
            return null;
        }
        return (ShapedDrawable) ((LayerDrawable) ((InsetDrawable)
                rippleDrawable.getDrawable(0)).getDrawable()).getDrawable(!isOuter ? 1 : 0);
    }

    /**
     * The field is stored even when nothing is built yet, so the next rebuildBackground uses it.
     * Each drawable is null-checked because none exists before the first build.
     */
    public final void setShapeAppearance(ShapeModel shapeAppearanceModel) {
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
     * Shifts padding by the change in inset, so the space inside the insets keeps its size.
     * Example: top padding 10, old insetTop 4, new 6 gives top padding 12.
     */
    public final void updatePadding(int topInset, int bottomInset) {
        WeakHashMap views = ViewRegistry.views;
        int originalPaddingStart = ViewPadding.getPaddingStart(this.button);
        int originalPaddingTop = this.button.getPaddingTop();
        int originalPaddingEnd = ViewPadding.getPaddingEnd(this.button);
        int originalPaddingBottom = this.button.getPaddingBottom();
        // The old insets must be captured before the fields are overwritten, because the padding
        // delta needs both.
        int previousTop = this.insetTop;
        int previousBottom = this.insetBottom;
        this.insetBottom = bottomInset;
        this.insetTop = topInset;
        // Only while initialized is false do the new insets reach the InsetDrawable, through a
        // full rebuild.
        if (!this.initialized) {
            this.rebuildBackground();
        }
        ViewPadding.setPaddingRelative(
                this.button,
                originalPaddingStart,
                originalPaddingTop + topInset - previousTop,
                originalPaddingEnd,
                originalPaddingBottom + bottomInset - previousBottom
        );
    }

    /**
     * Creates every drawable fresh from the current fields and replaces the button's background,
     * so earlier drawables are dropped.
     */
    public final void rebuildBackground() {
        final ShapedDrawable buttonBackground = new ShapedDrawable(this.shapeAppearance);
        buttonBackground.initWithContext(this.button.getContext());

        DrawableTints.setTintList(buttonBackground, this.backgroundTint);

        if (this.tintMode != null) {
            DrawableTints.setTintMode(buttonBackground, this.tintMode);
        }

        buttonBackground.drawableState.outlineWidth = this.cornerRadius;
        buttonBackground.invalidateSelf();
        ShapedDrawableState backgroundState = buttonBackground.drawableState;
        // Compared by reference: a new but equal ColorStateList still triggers onStateChange,
        // while the same instance skips it.
        if (backgroundState.outlineColor != this.rippleColor) {
            backgroundState.outlineColor = this.rippleColor;
            buttonBackground.onStateChange(buttonBackground.getState());
        }

        final ShapedDrawable fillBackground = new ShapedDrawable(this.shapeAppearance);
        // Tint 0 is fully transparent.
        fillBackground.setTint(0);

        // The fill is colorSurface only when useSurfaceColor is set, otherwise transparent.
        int fillColor = this.useSurfaceColor ? PrefUtils.resolveColor(this.button, R.attr.colorSurface) : 0;

        fillBackground.drawableState.outlineWidth = this.cornerRadius;
        fillBackground.invalidateSelf();
        ColorStateList fillColorList = ColorStateList.valueOf(fillColor);
        ShapedDrawableState fillState = fillBackground.drawableState;
        if (fillState.outlineColor != fillColorList) {
            fillState.outlineColor = fillColorList;
            fillBackground.onStateChange(fillBackground.getState());
        }

        shapeDrawable = new ShapedDrawable(this.shapeAppearance);
        // -1 is opaque white; RippleDrawable uses only the mask's alpha, so the ripple is clipped
        // to the shape.
        DrawableTints.setTint(shapeDrawable, -1);

        // strokeColor is the ripple colour here; without it a transparent list gives no visible
        // ripple.
        ColorStateList strokeTint = this.strokeColor != null ? this.strokeColor : ColorStateList.valueOf(0);

        // The fill comes first, so it draws under the background. getShapeDrawable's indices
        // depend on this order.
        final LayerDrawable layers = new LayerDrawable(new Drawable[] {fillBackground, buttonBackground});

        final InsetDrawable insetBackground = new InsetDrawable(
                layers,
                this.insetLeft,
                this.insetTop,
                this.insetRight,
                this.insetBottom
        );

        rippleDrawable = new RippleDrawable(strokeTint, insetBackground, shapeDrawable);
        this.button.setInternalBackground(rippleDrawable);

        // Elevation and drawable state go on after setInternalBackground, onto the background
        // layer of the new ripple.
        ShapedDrawable backgroundShape = getShapeDrawable(false);
        if (backgroundShape != null) {
            backgroundShape.applyElevation(this.elevation);
            backgroundShape.setState(this.button.getDrawableState());
        }
    }

    /**
     * Updates the existing layers in place. It does nothing before rebuildBackground, and the fill
     * is updated only when the background layer exists.
     */
    public final void updateColors() {
        ShapedDrawable buttonBackground = getShapeDrawable(false);
        ShapedDrawable fillBackground = getShapeDrawable(true);

        if (buttonBackground != null) {
            buttonBackground.drawableState.outlineWidth = this.cornerRadius;
            buttonBackground.invalidateSelf();
            ShapedDrawableState backgroundState = buttonBackground.drawableState;
            if (backgroundState.outlineColor != this.rippleColor) {
                backgroundState.outlineColor = this.rippleColor;
                buttonBackground.onStateChange(buttonBackground.getState());
            }

            if (fillBackground != null) {
                int fillColor = this.useSurfaceColor ? PrefUtils.resolveColor(this.button, R.attr.colorSurface) : 0;
                fillBackground.drawableState.outlineWidth = this.cornerRadius;
                fillBackground.invalidateSelf();
                ColorStateList fillColorList = ColorStateList.valueOf(fillColor);
                ShapedDrawableState fillState = fillBackground.drawableState;
                if (fillState.outlineColor != fillColorList) {
                    fillState.outlineColor = fillColorList;
                    fillBackground.onStateChange(fillBackground.getState());
                }
            }
        }
    }
}
