// Stand-in for CameraX camera2's Camera2CameraImpl.CameraAvailability (CameraX is not served).
package capture;

import impl.CameraCallback;

public abstract class CameraStateObserver implements CameraCallback {
    public CameraImpl camera;
}
