// Stand-in for a CameraX task that holds resources until released (CameraX is not served).
package tasks;

public interface PendingTask {
    void release();
}
