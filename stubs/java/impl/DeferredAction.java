// Stand-in for a CameraX camera2 action run later on the camera thread (CameraX is not served).
package impl;

public interface DeferredAction {
    void execute();
}
