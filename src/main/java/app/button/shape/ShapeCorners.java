package app.button.shape;

import shape.Corner;
import shape.FixedCorner;

public final class ShapeCorners {
    public final Corner topLeft;
    public final Corner topRight;
    public final Corner bottomLeft;
    public final Corner bottomRight;
    /**
     * One shared zero-size corner.
     */
    public static final FixedCorner zeroCornerSize = new FixedCorner(0);

    // The parameter order differs from the field order.
    public ShapeCorners(Corner topLeft, Corner bottomRight, Corner topRight, Corner bottomLeft) {
        // Fields are assigned by name, so callers pass topLeft, bottomRight, topRight, bottomLeft.
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
    }
}
