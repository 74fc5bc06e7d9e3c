// Stand-in for CameraX's CameraStateRegistry.OnOpenAvailableListener (CameraX is not served): told
// when a camera may be opened.
package impl;

public interface CameraCallback {
}
