// Stand-in for an R8 lambda group of CameraX camera2 (CameraX is not served); kind 1 is the
// capture result listener of Camera2CameraControl, on the control held in target.
package p;

public final class CaptureResultListener {
    public final int kind;
    public final Object target;

    public CaptureResultListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
