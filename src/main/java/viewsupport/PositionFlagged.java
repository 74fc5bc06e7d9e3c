package viewsupport;

/**
 * A list row that knows whether it is the first (flags 3) or last (0xc) row, for rounded corners.
 */
public interface PositionFlagged {
}
