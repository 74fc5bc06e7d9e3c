// Stand-in for an R8 lambda group of CameraX camera2 (CameraX is not served); kind 1 is the
// capture result listener of Camera2CameraControl, on the control held in target.
package p;

public final class a2 {
    public final int kind;
    public final Object target;

    public a2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
