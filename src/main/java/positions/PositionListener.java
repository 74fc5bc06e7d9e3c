/*
 * Single callback that reports an integer position that has changed.
 */
package positions;

/**
 * Told the new position of something it watches.
 */
public interface PositionListener {
    void onPositionChanged(int position);
}
