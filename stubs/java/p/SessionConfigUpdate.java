// Stand-in for an R8 lambda group of CameraX camera2 (CameraX is not served); kind 1 is
// Camera2CameraControlImpl::updateSessionConfigSynchronous.
package p;

public final class SessionConfigUpdate implements Runnable {
    public final Camera2CameraControlImpl camera;
    public final int kind;

    public SessionConfigUpdate(Camera2CameraControlImpl camera, int kind) {
        this.camera = camera;
        this.kind = kind;
    }

    @Override
    public void run() {
        camera.updateSessionConfigSynchronous();
    }
}
