/*
 * Stand-in for Samsung's multi-window manager. getMode() is 0 (no multi-window) on a plain device;
 * the Java system property sem.multiwindow.mode sets it (1 split/zone, 2 pop-up).
 */
package com.samsung.android.app;

public class SemMultiWindowManager {
    public int getMode() {
        return Integer.getInteger("sem.multiwindow.mode", 0);
    }
}
