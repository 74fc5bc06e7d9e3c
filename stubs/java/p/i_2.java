// Stand-in for an R8 lambda group of CameraX camera2 (CameraX is not served); kind 1 is
// Camera2CameraControlImpl::updateSessionConfigSynchronous.
package p;

public final class i_2 implements Runnable {
    public final m_2 camera;
    public final int kind;

    public i_2(m_2 camera, int kind) {
        this.camera = camera;
        this.kind = kind;
    }

    @Override
    public void run() {
        camera.updateSessionConfigSynchronous();
    }
}
