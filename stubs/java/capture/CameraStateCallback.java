// Stand-in for CameraX camera2's Camera2CameraImpl.StateCallback (CameraX is not served).
package capture;

public abstract class CameraStateCallback {
    public CameraImpl camera;

    // shouldActiveResume
    public abstract boolean shouldForceOpen();
}
