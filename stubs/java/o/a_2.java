// Stand-in for CameraX camera2's Camera2ImplConfig.Builder (CameraX is not served): a collects the
// options.
package o;

import x.MutableOptionsBundle;

public class a_2 {
    public final int kind;
    public final MutableOptionsBundle a = new MutableOptionsBundle();

    public a_2(int kind) {
        this.kind = kind;
    }
}
