// Stand-in for a CameraX camera2 session controller (CameraX is not served): pendingTask is the
// task it still has to release.
package session;

import tasks.PendingTask;

public class SessionController {
    public PendingTask pendingTask;
}
