// Stand-in for CameraX camera2's SynchronizedCaptureSession, which is its own state callback
// (CameraX is not served).
package capture;

public abstract class SessionCallback {
    public abstract void onClosed(SessionCallback session);

    public abstract void onReady(SessionCallback session);
}
