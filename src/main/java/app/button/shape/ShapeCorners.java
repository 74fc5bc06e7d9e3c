/*
 * Immutable holder for the four corner sizes of a shape, plus a shared zero-size corner constant.
 */
package app.button.shape;

import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerSize;

public final class ShapeCorners {
    public final CornerSize topLeft;
    public final CornerSize topRight;
    public final CornerSize bottomLeft;
    public final CornerSize bottomRight;
    public static final AbsoluteCornerSize zeroCornerSize = new AbsoluteCornerSize(0);

    // The parameter order differs from the field order.
    public ShapeCorners(CornerSize topLeft, CornerSize bottomRight, CornerSize topRight, CornerSize bottomLeft) {
        // ShapeCorners(a, b, c, d) yields topLeft a, bottomRight b, topRight c and bottomLeft d.
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
    }
}
