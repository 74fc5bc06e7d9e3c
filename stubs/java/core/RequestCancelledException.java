// Stand-in for CameraX's SurfaceRequest.RequestCancelledException (CameraX is not served).
package core;

public final class RequestCancelledException extends RuntimeException {
}
