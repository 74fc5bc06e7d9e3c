// Stand-in for CameraX camera2's capture session state callback adapter (CameraX is not served).
package p;

import android.hardware.camera2.CameraCaptureSession;

public abstract class SessionStateCallback extends CameraCaptureSession.StateCallback {
}
