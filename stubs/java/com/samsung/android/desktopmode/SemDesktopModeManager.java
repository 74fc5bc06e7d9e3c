/*
 * Stand-in for Samsung DeX's desktop-mode manager (system service "desktopmode", which a plain
 * device does not have). Its state comes from the Java system property sem.desktopmode.enabled.
 */
package com.samsung.android.desktopmode;

public class SemDesktopModeManager {
    public SemDesktopModeState getDesktopModeState() {
        return new SemDesktopModeState(Integer.getInteger("sem.desktopmode.enabled", SemDesktopModeState.DISABLED));
    }
}
