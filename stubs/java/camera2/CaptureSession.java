// Stand-in for CameraX camera2's CaptureSession (CameraX is not served): the task pending on the
// session.
package camera2;

public class CaptureSession {
    public Object pendingTask;
}
