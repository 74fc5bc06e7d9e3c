/*
 * Stand-in for CameraX's androidx.camera.core.Preview (CameraX is not served by the registry this
 * build uses): the preview use case, its target rotation and the surface it draws into. There is
 * no real camera, so no frames are ever produced.
 */
package androidx.camera.core;

import android.view.Surface;

public final class Preview {
    /** Where the preview draws; PreviewView hands one out. */
    public interface SurfaceProvider {
    }

    private int targetRotation = Surface.ROTATION_0;
    private SurfaceProvider surfaceProvider;

    private Preview() {
    }

    /**
     * This only stores the provider; in CameraX a bound Preview then sends the provider surface
     * requests for its frames.
     */
    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    public int getTargetRotation() {
        return targetRotation;
    }

    public void setTargetRotation(int rotation) {
        this.targetRotation = rotation;
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
