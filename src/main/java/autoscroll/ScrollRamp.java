/*
 * Computes the ramp value of an auto scroll from the times kept in its fields. The caller sets
 * startTime, stopTime, stopValue and effectiveRampDown, and getValueAt only reads them.
 */
package autoscroll;

/**
 * The speed ramp of an auto scroll (androidx.core AutoScrollHelper's ClampedScroller, private
 * there): it ramps up from startTime and, once stopTime is set, down over effectiveRampDown.
 * velocity is the target speed; deltaTime is when the last delta was taken.
 */
public class ScrollRamp {
    public int rampUpDuration = 500;
    public long startTime = Long.MIN_VALUE;
    /**
     * A negative stopTime means not stopped, so getValueAt stays in the ramp-up branch.
     */
    public long stopTime = -1;
    public long deltaTime;
    public float stopValue;
    public int effectiveRampDown;
    public float velocity;

    // 0 before the start, rising to 0.5 over the ramp-up, then from the stop on towards 1.
    public float getValueAt(long currentTime) {
        if (currentTime < startTime) {
            return 0f;
        }
        if (stopTime < 0 || currentTime < stopTime) {
            // For example, with rampUpDuration 500, a time 250 ms after the start gives 0.5 × 0.5
            // = 0.25. From 500 ms on, the value holds at 0.5.
            return 0.5f * Math.max(0f, Math.min(1f, (currentTime - startTime) / (float) rampUpDuration));
        }
        // For example, with stopValue 0.5 and effectiveRampDown 200, a time 100 ms after the stop
        // gives 0.5 + 0.5 × 0.5 = 0.75. The value reaches 1 at 200 ms.
        return (1 - stopValue) + stopValue * Math.max(0f, Math.min(1f, (currentTime - stopTime) / (float) effectiveRampDown));
    }
}
