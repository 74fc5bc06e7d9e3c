// Stand-in for CameraX's InitializationException (CameraX is not served).
package errors;

public class ComponentException extends Exception {
    public ComponentException(Throwable cause) {
        super(cause);
    }
}
