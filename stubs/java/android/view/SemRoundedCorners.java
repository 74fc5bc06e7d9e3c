/*
 * Stand-in for the Samsung framework's rounded view corners (View.semSetRoundedCorners and
 * View.semSetRoundedCornerColor), which standard Android lacks: it clips the view to a rounded
 * outline when any corner is asked for. The clip shows what lies behind, so no corner colour is drawn.
 */
package android.view;

import android.graphics.Outline;

public final class SemRoundedCorners {
    private static final float RADIUS_DP = 26f;

    private SemRoundedCorners() {
    }

    public static void setRoundedCorners(View view, int corners) {
        final float radius = RADIUS_DP * view.getResources().getDisplayMetrics().density;
        view.setOutlineProvider(corners == 0 ? ViewOutlineProvider.BACKGROUND : new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        view.setClipToOutline(corners != 0);
    }

    public static void setRoundedCornerColor(View view, int corners, int color) {
    }
}
