// Stand-in for CameraX camera2's Camera2CameraControlImpl (CameraX is not served): the control
// that capture requests are submitted to.
package camera2;

import control.CaptureConfig;
import control.ControlInternal;

public interface CameraControlImpl extends ControlInternal {
    void submit(CaptureConfig captureConfig);
}
