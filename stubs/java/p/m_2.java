// Stand-in for CameraX camera2's Camera2CameraControlImpl (CameraX is not served): A is the
// camera's executor, on which session updates run.
package p;

import java.util.concurrent.Executor;

public class m_2 {
    public final Executor A;

    public m_2(Executor executor) {
        this.A = executor;
    }

    // The real control pushes its options into the repeating capture request; no session here.
    public void updateSessionConfigSynchronous() {
    }
}
