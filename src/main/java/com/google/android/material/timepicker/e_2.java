package com.google.android.material.timepicker;

/**
 * The time picker's dial (Material's RadialViewGroup, package-private there); m lays its numbers
 * out on the circle again.
 */
public abstract class e_2 {
    public abstract void m();
}
