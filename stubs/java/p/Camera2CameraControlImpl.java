// Stand-in for CameraX camera2's Camera2CameraControlImpl (CameraX is not served): executor is the
// camera's executor, on which session updates run.
package p;

import java.util.concurrent.Executor;

public class Camera2CameraControlImpl {
    public final Executor executor;

    public Camera2CameraControlImpl(Executor executor) {
        this.executor = executor;
    }

    // The real control pushes its options into the repeating capture request; no session here.
    public void updateSessionConfigSynchronous() {
    }
}
