/*
 * Stand-in for CameraX's androidx.camera.core.CameraSelector (CameraX is not served by the
 * registry this build uses): names which camera a use case binds to. There is no real camera here.
 */
package androidx.camera.core;

public final class CameraSelector {
    public static final CameraSelector DEFAULT_BACK_CAMERA = new CameraSelector();

    private CameraSelector() {
    }
}
