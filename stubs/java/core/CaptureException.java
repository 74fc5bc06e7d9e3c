// Stand-in for CameraX's ImageCaptureException (CameraX is not served): a failed still capture
// with its error code.
package core;

public class CaptureException extends Exception {
    public final int imageCaptureError;

    public CaptureException(int imageCaptureError, String message, Throwable cause) {
        super(message, cause);
        this.imageCaptureError = imageCaptureError;
    }
}
