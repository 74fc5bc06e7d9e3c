// Stand-in for CameraX's CameraUnavailableException (CameraX is not served).
package core;

public class UnavailableException extends Exception {
}
