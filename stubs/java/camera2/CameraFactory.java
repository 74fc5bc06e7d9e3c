// Stand-in for CameraX's CameraFactory (CameraX is not served): the ids of the cameras it knows
// and the camera for an id.
package camera2;

import core.UnavailableException;

import java.util.Set;

public interface CameraFactory {
    Set<String> getCameraIds() throws UnavailableException;

    Object getCamera(String cameraId) throws UnavailableException;
}
