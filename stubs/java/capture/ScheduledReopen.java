// Stand-in for CameraX camera2's Camera2CameraImpl.StateCallback.ScheduledReopen (CameraX is not
// served): a camera reopen that is waiting to run; callback is its CameraStateCallback.
package capture;

public class ScheduledReopen {
    public boolean cancelled;
    public Object callback;
}
