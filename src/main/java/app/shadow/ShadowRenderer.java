/*
 * Holds the paints, path and color variants for drawing a shadow. The constructor starts the
 * shadow color at black and prepares a transparent clearing paint and a dithered fill paint.
 * Calling applyColor again re-derives every color variant and the shadow paint's color.
 */
package app.shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class ShadowRenderer {

    /**
     * These are static, so every instance shares them. The color slots stay zero until they are
     * filled, and each positions array pairs index by index with its colors array.
     */
    public static final int[] gradientColors3 = new int[3];
    public static final float[] gradientPositions3 = {0.0f, 0.5f, 1.0f};
    public static final int[] gradientColors4 = new int[4];
    /**
     * The repeated 0.0 stop puts the first two colors at the same position.
     */
    public static final float[] gradientPositions4 = {0.0f, 0.0f, 0.5f, 1.0f};
    public int colorAlpha;
    public int colorShade;
    public int colorTint;
    public final Paint clearPaint = new Paint();
    public final Paint fillPaint;
    public final Paint fillPaintCopy;
    public final Paint shadowPaint = new Paint();
    public final Path shadowPath = new Path();


    public ShadowRenderer() {
        int shadowStartColor = Color.BLACK;
        applyColor(shadowStartColor);
        clearPaint.setColor(Color.TRANSPARENT);
        this.fillPaint = new Paint(Paint.DITHER_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        // The copy is made after the FILL style is set, so it also starts with the dither flag and
        // the fill style.
        this.fillPaintCopy = new Paint(this.fillPaint);
    }

    // Derives the tint, shade and fully transparent variants of the shadow color.
    public final void applyColor(int shadowColor) {
        // Only the alpha byte changes. For black, 68 gives 0x44000000 and 20 gives 0x14000000.
        colorTint = ColorUtils.setAlphaComponent(shadowColor, 68);
        colorShade = ColorUtils.setAlphaComponent(shadowColor, 20);
        colorAlpha = ColorUtils.setAlphaComponent(shadowColor, 0);
        shadowPaint.setColor(colorTint);
    }
}
