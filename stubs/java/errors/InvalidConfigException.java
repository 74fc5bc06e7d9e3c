// Stand-in for CameraX's CameraUnavailableException (CameraX is not served).
package errors;

public class InvalidConfigException extends Exception {
    public InvalidConfigException(String message) {
        super(message);
    }
}
