// Stand-in for a CameraX helper that runs a held callback (CameraX is not served).
package compat;

public final class CallbackCompat {
    private CallbackCompat() {
    }

    public static void invoke(Object callback) {
        if (callback instanceof Runnable) {
            ((Runnable) callback).run();
        }
    }
}
