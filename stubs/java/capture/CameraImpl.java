// Stand-in for CameraX camera2's Camera2CameraImpl (CameraX is not served): state is the camera's
// internal state (1 initialized, 2 pending open, 3 opening, 4 opened, 5 closing, 6 reopening,
// 7 releasing, 8 released).
package capture;

public abstract class CameraImpl {
    public int state = 1;

    // tryForceOpenCameraDevice
    public abstract void tryForceOpen(boolean fromScheduledCameraReopen);

    // tryOpenCameraDevice
    public abstract void tryOpen(boolean fromScheduledCameraReopen);
}
