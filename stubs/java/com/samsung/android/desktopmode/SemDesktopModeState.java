/*
 * Stand-in for Samsung DeX's desktop-mode state: enabled is 4 while DeX runs, 2 (off) on a plain device.
 */
package com.samsung.android.desktopmode;

public class SemDesktopModeState {
    public static final int DISABLED = 2;
    public static final int ENABLED = 4;

    public final int enabled;

    public SemDesktopModeState(int enabled) {
        this.enabled = enabled;
    }
}
