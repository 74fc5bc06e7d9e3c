// Stand-in for CameraX's ImageCapture request processor (CameraX is not served): processNext takes
// the next queued capture request.
package core;

public interface CaptureProcessor {
    void processNext();
}
