// Stand-in for a CameraX camera2 class whose static state is read before its sessions are closed
// (CameraX is not served).
package capture;

public final class CaptureSessions {
    public static int sessionCount;

    private CaptureSessions() {
    }
}
