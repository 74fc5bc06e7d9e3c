// Stand-in for CameraX's CameraControl.OperationCanceledException (CameraX is not served).
package v;

public class OperationCanceledException extends Exception {
    public OperationCanceledException(String message) {
        super(message);
    }
}
