// Stand-in for CameraX's CaptureConfig (CameraX is not served): one capture request.
package control;

public final class CaptureConfig {
}
