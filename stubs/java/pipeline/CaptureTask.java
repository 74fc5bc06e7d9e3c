// Stand-in for CameraX's TakePictureRequest (CameraX is not served): one still capture request.
package pipeline;

public final class CaptureTask {
}
