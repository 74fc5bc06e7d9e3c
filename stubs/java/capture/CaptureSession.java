// Stand-in for CameraX camera2's CaptureSession (CameraX is not served).
package capture;

public abstract class CaptureSession {
    public abstract void release();
}
