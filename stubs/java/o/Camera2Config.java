// Stand-in for CameraX camera2's Camera2ImplConfig (CameraX is not served): the built options;
// CAPTURE_REQUEST_TAG_OPTION is the key of the capture request's tag.
package o;

import x.OptionsBundle;

public class Camera2Config {
    public static final Object CAPTURE_REQUEST_TAG_OPTION = "camera2.captureRequest.tag";
    public final OptionsBundle config;

    public Camera2Config(OptionsBundle config) {
        this.config = config;
    }
}
