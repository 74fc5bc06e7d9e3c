package ui.overlay;

import android.content.Context;
import android.graphics.Color;

import com.samsung.android.arzone.R;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.color.MaterialColors;

import com.google.android.material.resources.MaterialAttributes;

/**
 * Applies an elevation overlay to surface colors.
 */
public final class ElevationOverlayProvider {
    /**
     * 5 * 1.02 = 5.1, which rounds to 5.
     */
    public static final int ELEVATION_DP = (int) Math.round(5 * 1.02);
    public final boolean enabled;
    public final int overlayColor;
    public final int accentColor;
    public final int surfaceColor;
    public final float density;

    /**
     * Reads the elevation overlay attributes from the theme of the given context.
     */
    public ElevationOverlayProvider(Context context) {
        this.enabled = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        this.overlayColor = MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
        this.accentColor = MaterialColors.getColor(context, R.attr.elevationOverlayAccentColor, 0);
        this.surfaceColor = MaterialColors.getColor(context, R.attr.colorSurface, 0);
        this.density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Overlays the given color with the elevation overlay color using an alpha
     * value derived from the elevation.
     *
     * <p>If {@code enabled} is false or if the color is not the surface color, then the
     * original color is returned unmodified.
     *
     * @param backgroundColor       The original background color on which to draw the overlay.
     * @param elevation             The elevation in pixels for which to draw the color overlay.
     */
    public final int applyElevationOverlay(int backgroundColor, float elevation) {
        if (!enabled || ColorUtils.setAlphaComponent(backgroundColor, 255) != surfaceColor) {
            return backgroundColor;
        }

        float elevationOverlayAlphadp = 0;
        // A non-positive density or elevation leaves the alpha at 0. The check also keeps a zero
        // density out of the division.
        if (!(density <= 0) && !(elevation <= 0)) {
            float elevationdp = elevation / density;
            // Example: 8 px at density 2 is 4 dp, log1p(4) ≈ 1.609, times 4.5 is 7.24, plus 2 is
            // 9.24, so the alpha is 0.0924. The cap of 1 needs log1p(dp) of at least about 21.8.
            elevationOverlayAlphadp =
                    Math.min(((float) Math.log1p(elevationdp) * 4.5f + 2) / 100f, 1f);
        }

        // Read before compositing and passed to the final step.
        int originalAlpha = Color.alpha(backgroundColor);
        int compositeBaseColor = ColorUtils.setAlphaComponent(backgroundColor, 255);
        int backgroundWithOverlay = MaterialColors.layer(
                compositeBaseColor, overlayColor, elevationOverlayAlphadp);
        // The accent layer is added only when some overlay was applied. An accentColor of 0 means
        // no accent.
        if (elevationOverlayAlphadp > 0 && accentColor != 0) {
            backgroundWithOverlay =
                    MaterialColors.layer(
                            backgroundWithOverlay, ColorUtils.setAlphaComponent(accentColor, ELEVATION_DP));
        }
        return ColorUtils.setAlphaComponent(backgroundWithOverlay, originalAlpha);
    }
}
