/*
 * Stand-in for the Samsung (SESL) RecyclerView's fill-bottom (seslSetFillBottomEnabled and
 * seslSetFillBottomColor), which the standard RecyclerView lacks: it paints the space below the
 * last row in one colour, as an item decoration of the list.
 */
package androidx.recyclerview.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public final class SeslFillBottom extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();

    private SeslFillBottom() {
    }

    private static SeslFillBottom find(RecyclerView view) {
        for (int i = 0; i < view.getItemDecorationCount(); i++) {
            if (view.getItemDecorationAt(i) instanceof SeslFillBottom) {
                return (SeslFillBottom) view.getItemDecorationAt(i);
            }
        }
        return null;
    }

    public static void setFillBottomEnabled(RecyclerView view, boolean enabled) {
        SeslFillBottom fill = find(view);
        if (enabled && fill == null) {
            view.addItemDecoration(new SeslFillBottom());
        } else if (!enabled && fill != null) {
            view.removeItemDecoration(fill);
        }
    }

    public static void setFillBottomColor(RecyclerView view, int color) {
        SeslFillBottom fill = find(view);
        if (fill != null) {
            fill.paint.setColor(color);
            view.invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        if (count > 0) {
            View last = parent.getChildAt(count - 1);
            canvas.drawRect(0, last.getBottom(), parent.getWidth(), parent.getHeight(), paint);
        }
    }
}
