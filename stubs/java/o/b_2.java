// Stand-in for CameraX camera2's Camera2ImplConfig (CameraX is not served): the built options; H is
// the key of the capture request's tag.
package o;

import x.t0_2;

public class b_2 {
    public static final Object H = "camera2.captureRequest.tag";
    public final t0_2 config;

    public b_2(t0_2 config) {
        this.config = config;
    }
}
