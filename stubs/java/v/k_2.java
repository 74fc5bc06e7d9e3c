// Stand-in for CameraX's CameraControl.OperationCanceledException (CameraX is not served).
package v;

public class k_2 extends Exception {
    public k_2(String message) {
        super(message);
    }
}
