// Stand-in for CameraX camera2's Camera2ImplConfig.Builder (CameraX is not served): mutableOptions
// collects the options.
package o;

import x.MutableOptionsBundle;

public class Camera2ConfigBuilder {
    public final int kind;
    public final MutableOptionsBundle mutableOptions = new MutableOptionsBundle();

    public Camera2ConfigBuilder(int kind) {
        this.kind = kind;
    }
}
