/*
 * Gives callers one abstract hook for laying out the dial's numbers again.
 */
package com.google.android.material.timepicker;

/**
 * The time picker's dial (Material's RadialViewGroup, package-private there); updateLayoutParams
 * lays its numbers out on the circle again.
 */
public abstract class RadialDial {
    public abstract void updateLayoutParams();
}
