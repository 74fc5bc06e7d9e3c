// Stand-in for CameraX's InitializationException (CameraX is not served).
package core;

public class CameraInitException extends Exception {
    public CameraInitException(Throwable cause) {
        super(cause);
    }
}
