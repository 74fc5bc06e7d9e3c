// Stand-in for CameraX's CameraControlInternal (CameraX is not served).
package control;

public interface ControlInternal {
}
